/*
 * Three states whose toString gives lowercase text; for example LOGGED_IN prints "logged_in",
 * while name() still returns "LOGGED_IN".
 */
package com.lorberia.thrive.models.accounts;

public enum  ChannelStatus {

    LOGGED_IN{
        public String toString() {return "logged_in"; }
    },
    LOGOUT{
        public String toString() {return "logout"; }
    },
    TRANSITIONED{
        public String toString() {return "transitioned"; }
    }
}
