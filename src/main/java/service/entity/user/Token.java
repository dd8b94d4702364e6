/*
 * Base typed with TokenObj, which holds access and refresh tokens, their expiry as text, and ids.
 */
package service.entity.user;

import java.io.Serializable;

import service.entity.Base;

public class Token extends Base<Token.TokenObj> {

    public static class TokenObj implements Serializable {
        public String accessToken;
        public String expireTime;
        public String id;
        public String userId;
        public String refreshToken;
    }
}
