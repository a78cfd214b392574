/*
 * Response whose data holds a token and a user's nickname, uid and headImg, nested as non-static
 * inner classes with public fields.
 */
package com.evtavan.hy.api.response;

public class AccountChangeLoginReponse extends BaseResponse {

  private AccountLoginBean data;

  public AccountLoginBean getData() {
    return data;
  }

  public void setData(AccountLoginBean data) {
    this.data = data;
  }

  public class AccountLoginBean {
    public String token;
    public UserBean user;

    public class UserBean {
      public String nickname;
      public String uid;
      public String headImg;
    }
  }
}
