/*
 * Abstract frame layout that inflates a subclass layout, binds its views with ButterKnife and
 * keeps animation descriptors for subclasses to play. mAllAnimBeans maps a set name to a list of
 * descriptors; setLoopBean copies one such list into mLoopBeans, and getLoopAnimBeanByKey then
 * searches that current list by key. Subclasses supply the layout id and the start, stop, success
 * and failure behaviour, and report results through mListener.
 */
package com.lp.teckin.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lp.teckin.widget.bean.BaseLoopAnimBean;
import com.lp.teckin.widget.listener.BaseLoopAnimListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAnimView extends FrameLayout {
    /* 外部监听 */
    public BaseLoopAnimListener mListener;
    /* 当前动画集List */
    public List<BaseLoopAnimBean> mLoopBeans = new ArrayList<>();
    /* 所有动画信息数据集合 */
    public Map<String, List<BaseLoopAnimBean>> mAllAnimBeans = new HashMap<>();

    public BaseAnimView(Context context) {
        this(context, null);
    }

    public BaseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs from the constructor, so overrides execute before subclass field initializers;
        // a subclass field set during init must not have an initializer, or the initializer
        // overwrites it afterwards.
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // 加载布局文件
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        // Binding绑定
        ButterKnife.bind(this, view);
        //添加
        addView(view);
    }

    /**
     * 设置外部监听
     */
    public void setListener(BaseLoopAnimListener listener) {
        mListener = listener;
    }

    /**
     * 设置循环动画信息集合
     *
     * @param beans 动画动画参数
     */
    public void setLoopBean(List<BaseLoopAnimBean> beans) {
        // Clearing first replaces the current set rather than appending to it; the elements are
        // copied into this list, so later changes to the caller's list are not seen here.
        mLoopBeans.clear();
        mLoopBeans.addAll(beans);
    }

    /**
     * 获取对应的动画信息类
     *
     * @param key 动画ID
     */
    public BaseLoopAnimBean getLoopAnimBeanByKey(String key) {
        for (BaseLoopAnimBean bean : mLoopBeans) {
            // The match ignores case, and the first match wins when keys repeat; a null key never
            // matches, so the loop ends and null is returned.
            if (bean.getKey().equalsIgnoreCase(key)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 设置View
     */
    public abstract void setupAnimView(String key);

    /**
     * 开启循环
     */
    public abstract void startLoop();

    /**
     * 关闭循环
     */
    public abstract void stopLoop();

    /**
     * 开始成功动画
     */
    public abstract void startSuccess();

    /**
     * 开始失败动画
     */
    public abstract void startFailed();

    /**
     * 关闭动画
     */
    public abstract void closeScan();

    /**
     * 根据状态关闭扫描
     *
     * @param state true成功 false失败
     */
    public abstract void stopByState(boolean state);
}
