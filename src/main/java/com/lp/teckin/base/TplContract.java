/*
 * A view is handed its presenter, and a presenter can be destroyed.
 */
package com.lp.teckin.base;

public interface TplContract {
    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void destroy();
    }
}
