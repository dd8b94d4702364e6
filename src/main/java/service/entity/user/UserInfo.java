/*
 * Base typed with User, a serialisable account record that embeds a Token.TokenObj alongside
 * profile, contact, third-party ids, score and reading totals.
 */
package service.entity.user;

import java.io.Serializable;

import service.entity.Base;

public class UserInfo extends Base<UserInfo.User> {

    public static class User implements Serializable {
        /**
         * Reuses the token shape from Token, so both responses share one TokenObj class.
         */
        public Token.TokenObj token;
        public String avatar;
        public String createDate;
        public int days;
        public String email;
        public String id;
        public String phoneNumber;
        public String qqOpenId;
        public int sex;
        public int status;
        public int totalScore;
        public String type;
        public String unionid;
        public String updateDate;
        public String userName;
        public String verCode;
        public String weChatOpenId;
        public int read_book_count;//  阅读的书籍数目
        public int read_time;//     阅读的分钟数
    }

}
