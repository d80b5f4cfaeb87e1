/*
 * Serializable user record from login, holding identity, session token with its expiry time and
 * the nested personalization settings.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import java.io.Serializable;

public class UserBean implements Serializable {
    public int userId;
    public String username;
    public String password;
    public String phone;
    public String token;
    public String headPhoto;
    public String logMac;
    public long expTime;
    public PersonalizeSetBean individuation;
}
