package com.lp.teckin.utils;

/**
 * Items of the schedule-kind pager.
 */
public class HorizontalPagerUtil {

    /**
     * One page: its position, picture, title, description and whether it is chosen.
     */
    public static class LibraryObject {

        private final int position;
        private final int res;
        private final String title;
        private final String content;
        private boolean selected;

        public LibraryObject(int position, int res, String title, String content, boolean selected) {
            this.position = position;
            this.res = res;
            this.title = title;
            this.content = content;
            this.selected = selected;
        }

        public int getRes() {
            return res;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
