package com.lp.network.base.bean.entity.aws;

/**
 * One cloud clip: s is its start as an offset in seconds from the day asked for, l its length in
 * seconds, e the times of the motion (m), sound (s) and PIR (p) detections in it.
 */
public class AwsFileInfo {
    private int s;
    private int l;
    private Event e;

    public int getS() {
        return s;
    }

    public int getL() {
        return l;
    }

    public Event getE() {
        return e;
    }

    public static class Event {
        private int m;
        private int s;
        private int p;

        public int getM() {
            return m;
        }

        public int getS() {
            return s;
        }

        public int getP() {
            return p;
        }
    }
}
