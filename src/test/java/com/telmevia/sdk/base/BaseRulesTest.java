/*
 * Checks base rules that need no server: how pay amounts drop trailing zeros, what generated ID
 * cards look like, and how HttpResponseHandler routes parsed answers and errors to an owner's
 * methods by name.
 */
package com.telmevia.sdk.base;

import static org.junit.Assert.assertEquals;

import com.telmevia.sdk.base.bean.ChannelPayBean;
import com.telmevia.sdk.base.bean.FusionBean;
import com.telmevia.sdk.base.myhttp.HttpResponseHandler;
import com.telmevia.sdk.base.util.ReflectUtils;
import com.telmevia.sdk.base.util.YileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void payAmountsLoseTrailingZerosOnlyAfterThePoint() {
        // Zeros are dropped only after the point: "6.00" becomes "6" and "6.50" becomes "6.5",
        // while "600" keeps its zeros. Money never set reads as "0".
        assertEquals("6", new ChannelPayBean().setMoney("6.00").getMoney());
        assertEquals("6.5", new ChannelPayBean().setMoney("6.50").getMoney());
        assertEquals("600", new ChannelPayBean().setMoney("600").getMoney());
        assertEquals("0", new ChannelPayBean().getMoney());
    }

    @Test
    public void idCardCarriesTheBirthdayOfTheAgeAndAValidCheckCharacter() {
        String birthday = YileUtil.getBirthdayByAge(20);
        // For age 20 in a year Y the birthday is the digits of Y-20 followed by "0101".
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 20) + "0101", birthday);
        String idCard = YileUtil.getIdCard(birthday);
        assertEquals(18, idCard.length());
        // Characters 6 to 13 of the 18-character card carry the birthday.
        assertEquals(birthday, idCard.substring(6, 14));
        // The 18th character is the weighted sum of the first 17 digits, taken mod 11, used as an
        // index into "10X98765432"; a sum of 24 gives 24 % 11 = 2 and the check character X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        assertEquals("10X98765432".charAt(sum % 11), idCard.charAt(17));
    }

    /** A request's owner, as the SDK's handlers are: answers by refresh method, errors by error method. */
    public static class Owner {
        public final List<String> got = new ArrayList<>();

        /**
         * Records code and token as text, so an answer without a token shows "null".
         */
        public void refreshDone(FusionBean bean) {
            got.add("done " + bean.getCode() + " " + bean.getToken());
        }

        public void refreshError(Integer code, String msg) {
            got.add("error " + code + " " + msg);
        }
    }

    @Test
    public void responseHandlerDeliversAnswersAndErrorsToTheNamedMethods() {
        Owner owner = new Owner();
        // Each answer is parsed into a FusionBean and sent to refreshDone; errors go to
        // refreshError with a code and a message.
        HttpResponseHandler handler = ReflectUtils.constructHttpResponse(owner, FusionBean.class, "saveToken",
                "refreshDone", "refreshError");
        handler.onSuccess("{\"code\":1,\"msg\":\"ok\",\"token\":\"t1\"}");
        // Code 904 still goes to the done method, with a null token because the answer carries
        // none.
        handler.onSuccess("{\"code\":904,\"msg\":\"minor\"}");
        // A ConnectException maps to code 456 with the request-failed message; any other exception
        // maps to 444 with the network-unavailable message.
        handler.onError(new ConnectException("refused"), false);
        handler.onError(new IllegalStateException(), false);
        // an unknown code goes to the error method; an owner without the method is logged, not thrown
        handler.onSuccess("{\"code\":500,\"msg\":\"down\"}");
        ReflectUtils.invokeMethod(owner, "noSuchMethod", "x", String.class);

        // The list follows the order of the calls; the noSuchMethod call adds nothing to it.
        assertEquals(List.of("done 1 t1", "done 904 null", "error 456 与服务器请求失败，请重试",
                "error 444 网络连接不可用", "error 500 down"), owner.got);
    }
}
