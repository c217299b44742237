/*
 * Wraps a fusion login response on top of BaseResult: a token, an opaque data payload and two
 * real-name records. getRealNameInfo creates an empty record on first read and keeps it.
 * getThirdData returns a fresh empty record on each call without storing it, so changes made to
 * that fallback are lost.
 */
package com.telmevia.sdk.base.bean;

import java.util.Calendar;

public class FusionBean extends BaseResult {

  /**
   * bean:
   * data 经融合sdk加密后的数据;
   * thirdData: 融合sdk返回解析的json数据，可直接出来自已的业务;
   * token: 登录token;
   *
   */
  private String token;
  private Object data;
  private RealnameInfo thirdData;
  private RealnameInfo realNameInfo;

  public Object getData() {
    // The field is typed Object, but setData accepts only a String; null reads as "".
    return data == null ? "" : data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public RealnameInfo getRealNameInfo() {
    if (realNameInfo == null) {
      realNameInfo = new RealnameInfo();
    }
    return realNameInfo;
  }

  public void setRealNameInfo(RealnameInfo realNameInfo) {
    this.realNameInfo = realNameInfo;
  }

  public RealnameInfo getThirdData() {
    return thirdData == null ? new RealnameInfo() : thirdData;
  }

  public void setThirdData(RealnameInfo thirdData) {
    this.thirdData = thirdData;
  }

  public static class RealnameInfo{
    public String signature;
    public String ts;
    public String isAdult;
    public String thirdUserId;
    public int age = 0;
    public String birthday;

    public void setBirthday(String birthday) {
      this.birthday = birthday;
    }

    public String getSignature() {
      return this.signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
      this.signature = signature;
    }

    public String getTs() {
      return this.ts == null ? "" : ts;
    }

    public void setTs(String ts) {
      this.ts = ts;
    }

    public String getIsAdult() {
      return isAdult;
    }

    public void setIsAdult(String isAdult) {
      this.isAdult = isAdult;
    }

    public String getThirdUserId() {
      return this.thirdUserId == null ? "" : thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
      this.thirdUserId = thirdUserId;
    }

    public int getAge() {
      return age;
    }

    public void setAge(int age) {
      this.age = age;
    }

    /**
     * 获取计算出来的生日；
     */
    public String getBirthday() {
      // Derived once and then cached. With age 18 and current year Y, the result is the year Y-18
      // followed by 0101. Later setAge calls do not change a birthday that was already computed,
      // and age 0 gives the current year.
      if (birthday == null) {
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        int birthYear = curYear - this.age;
        this.birthday = String.format("%s0101", birthYear);
      }
      return birthday;
    }
  }
}
