/*
 * Logs each request and gives it a new TeckinWidgetFactory, passing on the intent that carries the
 * widget id.
 */
package com.lp.teckin.base;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.dorbevo.common.utils.log.LogUtil;

public class TeckinWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        LogUtil.e("-----------------onGetViewFactory");
        return new TeckinWidgetFactory(this, intent);
    }
}
