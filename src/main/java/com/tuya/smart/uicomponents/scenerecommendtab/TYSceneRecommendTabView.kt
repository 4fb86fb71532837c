/*
 * Shows a scene recommendation card with an icon, title, content text and a delete button. It
 * implements ITYSceneRecommendTab by forwarding each setter to one child view. The child views are
 * lateinit fields tagged with SubComponent keys and never assigned in this class, so they must be
 * set before the init block reads mTvSceneDelete. The init block binds the theme, loads the
 * feature bean for componentName and applies its icon font style to the delete button.
 */
package com.tuya.smart.uicomponents.scenerecommendtab

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.tuya.smart.uibizcomponents.R
import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.tuya.smart.uibizcomponents.iconfonts.TypefaceManager
import com.tuya.smart.uibizcomponents.iconfonts.setIconfont
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil
import com.tuya.smart.uicomponents.scenerecommendtab.api.ITYSceneRecommendTab
import com.tuya.smart.uicomponents.scenerecommendtab.bean.TYSceneRecommendTabFeatureBean
import com.tuya.smart.widget.TYSimpleDraweeView
import com.tuya.smart.widget.TYTextView

class TYSceneRecommendTabView @JvmOverloads constructor(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0
) :
    UIBizCmpBaseContainer(context, attrs, defStyleAttr), ITYSceneRecommendTab {

    @SubComponent(key = "A")
    private lateinit var mIvScenceIcon: TYSimpleDraweeView

    @SubComponent(key = "B")
    private lateinit var mTVSceneTitle: TYTextView

    @SubComponent(key = "C")
    private lateinit var mTvSceneContent: TYTextView

    @SubComponent(key = "D")
    private lateinit var mTvSceneDelete: TYTextView

    /**
     * This name is the key used in init to look up the feature bean.
     */
    override val componentName: String
        get() = "homeSceneRecommendTab"

    /**
     * This is nullable, so the icon font calls receive a null style whenever no bean is returned.
     */
    val mFeature: TYSceneRecommendTabFeatureBean?

    init {
        TYUiBizThemeConfig.themeBind(this)
        mFeature = UIConfigUtil.getFeatureBean(componentName, TYSceneRecommendTabFeatureBean::class.java)
        // This has to run after mFeature is assigned, because it reads mFeature's iconfontStyle.
        mTvSceneDelete.setIconfont(mFeature?.iconfontStyle, context.getString(R.string.tyuibiz_home_btn_delete_IC2_N6))
    }

    override fun setSceneIconImageURI(uri: Uri) {
        mIvScenceIcon.setImageURI(uri, null)
    }

    override fun setSceneIconPlaceholder(drawable: Drawable) {
        // Reuses the existing hierarchy so its other settings are kept, builds a default one only
        // when none is set, and then assigns it back.
        val hierarchy = mIvScenceIcon.hierarchy ?: GenericDraweeHierarchyBuilder(resources).build()
        hierarchy.setPlaceholderImage(drawable)
        mIvScenceIcon.hierarchy = hierarchy
    }

    override fun setSceneContent(content: String) {
        mTvSceneContent.setText(content)
    }

    override fun setSceneTitle(title: String) {
        mTVSceneTitle.setText(title)
    }

    override fun setScenceDeleteOnClickListener(listener: View.OnClickListener) {
        mTvSceneDelete.setOnClickListener(listener)
    }

    /**
     * Looks up the typeface for the feature's icon font style. If none is found, the current
     * typeface stays and only the text changes.
     */
    private fun setScenceDeleteIconfont(iconfontValue: String) {
        val typefaceManager = TypefaceManager.instance(getContext())
        val typeface = typefaceManager.getTypeface(mFeature?.iconfontStyle)
        typeface?.let {
            mTvSceneDelete.setTypeface(it)
        }
        mTvSceneDelete.setText(iconfontValue)
    }
}
