/*
 * Loads unread-message info in the background and hands it to a view. The constructor registers
 * itself with the view and builds the model. loadMsgUnread runs the model's observable on an IO
 * thread, delivers on the Android main thread, and calls the view's success or failure method.
 * destroy detaches the view, so any later results are dropped.
 */
package com.lp.teckin.message.presenter;

import com.lp.teckin.message.bean.MsgUnreadInfo;
import com.lp.teckin.message.model.IMessageModel;
import com.lp.teckin.message.model.MessageModelImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter{

    private MessageContract.View mTasksView;

    private IMessageModel mMessageModel;

    public MessagePresenter(MessageContract.View mTasksView){
        this.mTasksView = mTasksView;
        mTasksView.setPresenter(this);

        mMessageModel = new MessageModelImpl();

    }

    @Override
    public void destroy() {
        if(mTasksView!=null){
            // Clears the view's back-reference as well, so neither object keeps the other
            // reachable through these fields.
            mTasksView.setPresenter(null);
            mTasksView = null;
        }
    }

    @Override
    public void loadMsgUnread(List<String> requestBodies) {
        // Each callback checks mTasksView because the request can finish after destroy has set it
        // to null, in which case the result is ignored.
        mMessageModel.getMsgUnreadObservable(requestBodies)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgUnreadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgUnreadInfo value) {
                        if(mTasksView!=null){
                            mTasksView.notifyGetUnreadMsgSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mTasksView!=null){
                            mTasksView.notifyGetUnreadMsgFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
