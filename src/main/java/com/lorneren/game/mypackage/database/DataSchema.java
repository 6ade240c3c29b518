/*
 * Serializable tree that DataModel saves and walks by path; each public field name here is a valid
 * path segment, as in playProgress/totalMoney.
 */
package com.lorneren.game.mypackage.database;

import java.io.Serializable;

class DataSchema {

    static class UserData implements Serializable {

        public UserInventory inventory;
        public UserPlayProgress playProgress;
    }

    static class UserInventory implements Serializable {

    }

    static class UserPlayProgress implements Serializable {
        public int totalMoney;

        public UserPlayProgress() {}
    }
}
