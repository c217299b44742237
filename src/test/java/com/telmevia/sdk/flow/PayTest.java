/*
 * Drives pay after login. For an adult, the SDK checks the amount with the server, places an
 * order, and reports the channel's paid or unpaid result to the game. Players of unknown age are
 * sent back to the real-name dialog, and minors get a tip dialog; neither reaches an order.
 * ChannelImp.setPaid chooses the channel's answer, and SdkTestCase resets it before each test.
 */
package com.telmevia.sdk.flow;

import static com.telmevia.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.telmevia.sdk.SdkTestCase;
import com.telmevia.sdk.TestSupport;
import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.channel.ChannelImp;
import com.telmevia.sdk.manager.realname.RealNameDialog;
import com.telmevia.sdk.manager.util.ResourceUtils;
import com.telmevia.sdk.manager.util.heartBeat.HealthTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTestCase {

    /**
     * A new bean is built for each call, because showPay writes the order id, signature and
     * channel data back into it.
     */
    private static ChannelPayBean payBean() {
        return new ChannelPayBean().setGoodsId("g1").setGoodName("60 宝石").setGoodDesc("60 颗宝石").setMoney("6.00")
                .setCpOrderId("cp-1").setServiceId("1").setServiceName("一区").setRoleId("r1").setRoleName("勇者");
    }

    private View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtils.getId(activity, id));
    }

    @Test
    public void adultPayIsOrderedThenBilledUnpaidOrPaid() {
        initSdk();
        login(account("p1", 30));
        manager.showPay(payBean());
        waitFor(() -> game.has("onPay"));
        // Index 3 follows init's two events and the login; an unpaid channel gives code 0.
        assertEquals("onPayFailure 0 未支付", game.events.get(3));
        Map<String, String> check = request("finance/antiAddition/pay");
        // The "6.00" set on the bean is sent as "6", trimmed as in ChannelPayBean.
        assertEquals("6", decoded(check, "money"));
        assertEquals("p1", decoded(check, "thirdUserId"));
        // The pay check's sign covers these seven fields.
        assertSigned(check, "token", "appInfo", "timestamp", "thirdUserId", "thirdType", "money", "remark");
        assertEquals("6", decoded(request("mix/orderInfoV2"), "tradeMoney"));

        ChannelImp.setPaid(true);
        ChannelPayBean bean = payBean();
        manager.showPay(bean);
        waitFor(() -> game.events.size() == 5);
        // A successful pay leaves an order id starting with "YYH", a signature and channel data on
        // the bean, and onPaySuccess names that order id.
        assertTrue(bean.getYYHOrderId().startsWith("YYH"));
        assertFalse(bean.getSignature().isEmpty());
        assertFalse(bean.getChannelOther().isEmpty());
        assertEquals("onPaySuccess " + bean.getYYHOrderId(), game.events.get(4));
    }

    @Test
    public void payChecksAskForTheRealNameOfAnUnknownAgeAndWarnAMinor() {
        initSdk();
        login(account("unknown", 0)); // the server has no age: login asks for the real name
        waitFor(() -> dialog() instanceof RealNameDialog);
        Dialog loginDialog = dialog();
        manager.showPay(payBean());
        // Paying while the age is still unknown opens a new real-name dialog, not the one left
        // over from login.
        waitFor(() -> dialog() != loginDialog);
        assertTrue(dialog() instanceof RealNameDialog);

        login(account("minor", 15));
        manager.showPay(payBean());
        waitFor(() -> dialog() instanceof HealthTipDialog);
        Dialog tip = dialog();
        assertEquals("未成年人本次充值超出限额", TestSupport.text(tip, "health_info"));
        // The tip for a minor hides its exit button; confirm closes it and sends onPayFailure with
        // code -1.
        assertEquals(View.GONE, view(tip, "yyh_sdk_exit").getVisibility());
        view(tip, "yyh_sdk_confirm").performClick();
        assertEquals("onPayFailure -1 支付失败", game.events.get(game.events.size() - 1));
        assertFalse(tip.isShowing());
    }
}
