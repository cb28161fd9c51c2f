/*
 * Wraps one list of Shourubean entries; getData returns it as stored, null until set.
 */
package com.ralmelia.bean;

import java.util.List;

public class Shouruitenbean {


        private List<Shourubean> data;

        public List<Shourubean> getData() {
            return data;
        }

        public void setData(List<Shourubean> data) {
            this.data = data;
        }
}
