package com.lp.teckin;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The phone's widget host on top of Robolectric's: it shows what a provider sends to all its
 * widgets, binds each collection to the RemoteViewsService that the views name and shows the
 * factory's items, and asks the factory again when the app says a collection's data changed.
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {
    /** How often the app said a collection's data changed. */
    public static int dataChanges;

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        int[] ids = getAppWidgetIds(provider);
        updateAppWidget(ids, views);
        for (int id : ids) {
            bindCollections(getViewFor(id));
        }
    }

    @Implementation
    protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
        dataChanges++;
        for (int id : appWidgetIds) {
            View widget = getViewFor(id);
            View collection = widget == null ? null : widget.findViewById(viewId);
            if (collection instanceof AbsListView && ((AbsListView) collection).getAdapter() instanceof Items) {
                ((Items) ((AbsListView) collection).getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts the widget into a host view, as a home screen holds each widget: the collections of the
     * views the provider sends later are bound to their services.
     */
    public static android.appwidget.AppWidgetHostView place(android.content.Context context, int widgetId) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        android.appwidget.AppWidgetHostView host = new android.appwidget.AppWidgetHostView(context);
        host.setAppWidget(widgetId, manager.getAppWidgetInfo(widgetId));
        host.addView(((WidgetHost) org.robolectric.shadow.api.Shadow.extract(manager)).getViewFor(widgetId));
        return host;
    }

    /** Connects each collection of the widget to the service its remote adapter names. */
    private static void bindCollections(View view) {
        if (view instanceof AbsListView && !(((AbsListView) view).getAdapter() instanceof Items)) {
            AbsListView list = (AbsListView) view;
            if (list.getAdapter() instanceof RemoteViewsAdapter) {
                Intent intent = ((RemoteViewsAdapter) list.getAdapter()).getRemoteViewsServiceIntent();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    list.setAdapter(new Items(((RemoteViewsService) Robolectric.setupService(type)).onGetViewFactory(intent)));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindCollections(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A collection's items as the host shows them: each from the factory, as a collection's child. */
    private static final class Items extends BaseAdapter {
        private final RemoteViewsService.RemoteViewsFactory factory;

        Items(RemoteViewsService.RemoteViewsFactory factory) {
            this.factory = factory;
            factory.onCreate();
        }

        @Override
        public int getCount() {
            return factory.getCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return factory.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RemoteViews item = factory.getViewAt(position);
            item.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            return item.apply(parent.getContext(), parent);
        }

        @Override
        public void notifyDataSetChanged() {
            factory.onDataSetChanged();
            super.notifyDataSetChanged();
        }
    }
}
