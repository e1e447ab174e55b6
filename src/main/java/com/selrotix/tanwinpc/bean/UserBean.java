/*
 * Holds one User built from parsed user info. Its setters let the app write a new current station,
 * type and url into that same object.
 */
package com.selrotix.tanwinpc.bean;

/**
 * The saved user. User is parsed from React Native's "UserInfo" and carries the current station
 * and the user's token.
 */
public class UserBean {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        private int stationId;
        //1 建成, 2 未建成
        private int stationType;
        private String url;
        private String token;

        public int getStationId() {
            return stationId;
        }

        /**
         * Updated in place, so the change is seen by everything holding this same User object.
         */
        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public void setStationType(int stationType) {
            this.stationType = stationType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getToken() {
            return token;
        }
    }
}
