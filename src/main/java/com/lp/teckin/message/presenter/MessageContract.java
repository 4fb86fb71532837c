/*
 * Pairs a view and a presenter for unread-message info: the presenter loads it from request
 * strings and reports success or failure back through the view, which receives its presenter
 * through setPresenter.
 */
package com.lp.teckin.message.presenter;

import com.lp.teckin.message.bean.MsgUnreadInfo;

import java.util.List;

public interface MessageContract {

    interface View{
        void setPresenter(Presenter presenter);

        void notifyGetUnreadMsgSuccess(MsgUnreadInfo msgUnreadInfo);

        void notifyGetUnreadMsgFailed(String s);
    }

    interface Presenter{
        void loadMsgUnread(List<String> requestBodies);

        void destroy();
    }
}
