/*
 * Gives each widget request a new TeckinWidgetGroupFactory, passing on the intent that carries the
 * widget id.
 */
package com.lp.teckin.base;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class TeckinWidgetGroupService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TeckinWidgetGroupFactory(this, intent);
    }
}
