/*
 * Concrete animation view that plays GIF resources in one bound GifImageView for a home, looping
 * scan, success and failure stage. During construction it registers two named descriptor lists;
 * setupAnimView selects one by name, then builds a GifDrawable for each stage whose key is present
 * in the current list. startLoop and stopLoop control the looping drawable, while stopByState
 * stops it and shows the one-shot success or failure drawable, whose completion is reported to
 * mListener. closeScan stops and recycles every drawable that was built.
 */
package com.lp.teckin.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.lp.teckin.R;
import com.lp.teckin.widget.bean.BaseLoopAnimBean;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BaseLoopAnimView extends BaseAnimView {
    /* 绑定动画 */
    @BindView(R.id.givScanFrame)
    GifImageView givScamFrame;
    /* 各个动画对象 */
    private GifDrawable mAnimHome; // 首页动画
    /**
     * Each drawable field stays null until its stage's descriptor is found, and keeps its earlier
     * drawable when a later setup finds no descriptor for it.
     */
    private GifDrawable mAnimSuccess; // 成功动画
    private GifDrawable mAnimFailed; // 失败动画
    private GifDrawable mAnimLoop; // 循环动画
    /*--------------------------------  动画Key     -------------------------------*/
    /* 首页 */
    public static final String BASE_LOOP_ANIM_HOME = "BASE_LOOP_ANIM_HOME";
    /* 搜索 */
    public static final String BASE_LOOP_ANIM_LOOP = "BASE_LOOP_ANIM_LOOP";
    /* 成功 */
    public static final String BASE_LOOP_ANIM_SUCCESS = "BASE_LOOP_ANIM_SUCCESS";
    /* 失败 */
    public static final String BASE_LOOP_ANIM_FAILED = "BASE_LOOP_ANIM_FAILED";
    /*--------------------------------  动画切换用Key参数     -------------------------------*/
    /* 创建首页 */
    public static final String BEAN_TYPE_CREATE_HOME = "BEAN_TYPE_CREATE_HOME";
    /* 创建扫描中 */
    public static final String BEAN_TYPE_CREATE_SCAN = "BEAN_TYPE_CREATE_SCAN";
    /* 创建循环设备 */
    public static final String BEAN_TYPE_CREATE_LOOPER = "BEAN_TYPE_CREATE_LOOPER";

    public BaseLoopAnimView(Context context) {
        super(context);
    }

    public BaseLoopAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // The superclass binds givScamFrame before this line returns, and this runs from the
        // superclass constructor, so the descriptor map is filled as soon as the view exists.
        super.init();
        // 初始化各个类型的对象
        initAllAnimBeans();
    }

    /**
     * 设置View
     */
    @Override
    public void setupAnimView(String key) {
        // 判断是否存在对应的集合，如果不存在则沿用当前动画集合
        if (mAllAnimBeans.containsKey(key) && mAllAnimBeans.get(key) != null) {
            // 设置动画集合数据信息
            setLoopBean(mAllAnimBeans.get(key));
        }
        // A single try covers all four setups, so if building one drawable throws, for example on
        // a missing raw resource, the later stages are not built and keep their previous
        // drawables.
        try {
            // Home and loop each set the image, so when both descriptors exist the loop drawable
            // ends up displayed; success and failure only replace it when they are started.
            setupAnimHome(); // 首页动画
            setupAnimLoop(); // 扫描动画
            setupAnimSuccess(); // 成功动画
            setupAnimFailed(); // 失败动画
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建首页的动画对象
     */
    public void setupAnimHome() throws Exception {
        // 获取对象
        BaseLoopAnimBean loopAnimBeanByKey = getLoopAnimBeanByKey(BASE_LOOP_ANIM_HOME);
        // 判断对象是否存在
        if (loopAnimBeanByKey == null) {
            // Without a HOME descriptor in the current list, mAnimHome and the displayed image are
            // left unchanged.
            return;
        }
        // 初始化动画对象
        mAnimHome = new GifDrawable(getResources(), loopAnimBeanByKey.getResId());
        //设置资源
        givScamFrame.setImageDrawable(mAnimHome);
        // 设置播放速度
        mAnimHome.setSpeed(loopAnimBeanByKey.getSpeed());
        //设置动画监听
        mAnimHome.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {

            }
        });
    }

    /**
     * 创建循环动画对象
     */
    public void setupAnimLoop() throws Exception {
        // 获取对象
        BaseLoopAnimBean loopAnimBeanByKey = getLoopAnimBeanByKey(BASE_LOOP_ANIM_LOOP);
        // 判断对象是否存在
        if (loopAnimBeanByKey == null) {
            return;
        }
        // 初始化动画对象
        mAnimLoop = new GifDrawable(getResources(), loopAnimBeanByKey.getResId());
        //设置资源
        givScamFrame.setImageDrawable(mAnimLoop);
        // 设置播放速度
        mAnimLoop.setSpeed(loopAnimBeanByKey.getSpeed());
        //设置动画监听
        mAnimLoop.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {

            }
        });
    }

    /**
     * 创建成功动画对象
     */
    public void setupAnimSuccess() throws Exception {
        // 获取对象
        BaseLoopAnimBean loopAnimBeanByKey = getLoopAnimBeanByKey(BASE_LOOP_ANIM_SUCCESS);
        // 判断对象是否存在
        if (loopAnimBeanByKey == null) {
            return;
        }
        // 初始化动画对象
        mAnimSuccess = new GifDrawable(getResources(), loopAnimBeanByKey.getResId());
        // 设置播放次数
        mAnimSuccess.setLoopCount(1);
        // 设置播放速度
        mAnimSuccess.setSpeed(loopAnimBeanByKey.getSpeed());
        //设置动画监听
        mAnimSuccess.addAnimationListener(new AnimationListener() {
            // A loop count of one makes the drawable play once, so this fires after the single
            // pass and reports success only when a listener has been set.
            @Override
            public void onAnimationCompleted(int loopNumber) {
                //动画结束判断
                if (mListener != null) {
                    mListener.onAnimSuccess();
                }
            }
        });
    }

    /**
     * 创建失败动画对象
     */
    public void setupAnimFailed() throws Exception {
        // 获取对象
        BaseLoopAnimBean loopAnimBeanByKey = getLoopAnimBeanByKey(BASE_LOOP_ANIM_FAILED);
        // 判断对象是否存在
        if (loopAnimBeanByKey == null) {
            return;
        }
        // 初始化动画对象
        mAnimFailed = new GifDrawable(getResources(), loopAnimBeanByKey.getResId());
        // 设置播放次数
        mAnimFailed.setLoopCount(1);
        // 设置播放速度
        mAnimFailed.setSpeed(loopAnimBeanByKey.getSpeed());
        //设置动画监听
        mAnimFailed.addAnimationListener(new AnimationListener() {
            // Same one-pass completion as success, reporting failure to the listener if one is
            // set.
            @Override
            public void onAnimationCompleted(int loopNumber) {
                //动画结束判断
                if (mListener != null) {
                    mListener.onAnimFailed();
                }
            }
        });
    }

    /**
     * 开启循环
     */
    @Override
    public void startLoop() {
        // A no-op until setupAnimView has found a LOOP descriptor.
        if (mAnimLoop != null) {
            mAnimLoop.start();
        }
    }

    /**
     * 关闭循环
     */
    @Override
    public void stopLoop() {
        if (mAnimLoop != null) {
            mAnimLoop.stop();
        }
    }

    /**
     * 开始成功动画
     */
    @Override
    public void startSuccess() {
        // The image is swapped in before starting because setup leaves the home or loop drawable
        // on screen.
        if (mAnimSuccess != null) {
            // 设置使用成功的动画对象
            givScamFrame.setImageDrawable(mAnimSuccess);
            mAnimSuccess.start();
        }
    }

    /**
     * 开始失败动画
     */
    @Override
    public void startFailed() {
        if (mAnimFailed != null) {
            // 设置使用失败的动画对象
            givScamFrame.setImageDrawable(mAnimFailed);
            mAnimFailed.start();
        }
    }

    /**
     * 关闭动画
     */
    @Override
    public void closeScan() {
        // Recycled drawables release their frame memory and cannot play again, so setupAnimView
        // must run before any start method is used after this.
        if (mAnimLoop != null) {
            mAnimLoop.stop();
            mAnimLoop.recycle();
        }
        if (mAnimSuccess != null) {
            mAnimSuccess.stop();
            mAnimSuccess.recycle();
        }
        if (mAnimFailed != null) {
            mAnimFailed.stop();
            mAnimFailed.recycle();
        }
        if (mAnimHome != null) {
            mAnimHome.stop();
            mAnimHome.recycle();
        }
    }

    /**
     * 根据状态关闭扫描
     *
     * @param state true成功 false失败
     */
    @Override
    public void stopByState(boolean state) {
        // 首先关闭扫描
        stopLoop();
        // Stopping the loop first freezes it before the success or failure drawable takes its
        // place and later calls back mListener; if the chosen drawable was never built, the frozen
        // loop stays shown and no callback comes.
        if (state) {
            startSuccess();
        } else {
            startFailed();
        }
    }

    /**
     * 创建所有类型的动画集合信息
     */
    private void initAllAnimBeans() {
        // 创建首页
        List<BaseLoopAnimBean> homeBeanList = new ArrayList<>();
        // Only the HOME and LOOPER lists are registered, each with a single descriptor;
        // BEAN_TYPE_CREATE_SCAN has no entry, so setupAnimView with it keeps the current list, and
        // success or failure drawables exist only if setLoopBean supplies such descriptors.
        homeBeanList.add(new BaseLoopAnimBean(BASE_LOOP_ANIM_HOME, R.raw.create_home, 0.6f, 0));
        mAllAnimBeans.put(BEAN_TYPE_CREATE_HOME, homeBeanList);
        // 循环设备
        List<BaseLoopAnimBean> loopBeanList = new ArrayList<>();
        loopBeanList.add(new BaseLoopAnimBean(BASE_LOOP_ANIM_LOOP, R.raw.looper_on_and_off_loop, 0.6f, 0));
        mAllAnimBeans.put(BEAN_TYPE_CREATE_LOOPER, loopBeanList);
    }

    /**
     * 获取布局
     */
    @Override
    public int getLayoutId() {
        // The layout must contain a GifImageView with id givScanFrame, since binding requires that
        // view.
        return R.layout.layout_scam_anim;
    }

}
