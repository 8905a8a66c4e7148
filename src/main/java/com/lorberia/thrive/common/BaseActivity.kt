/*
 * Hosts each screen inside a shared base layout. onCreate inflates activity_base, lets the
 * subclass put its views into the main container, sets up or hides the toolbar, and only then
 * calls create. Fragments and dialogs reach the toolbar through the ActivityListener methods. Back
 * presses go first to the BaseFragment in getContainerId's container, then to the default
 * handling. Each resume rebinds the in-app update helper to this activity.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.lorberia.thrive.R
import com.lorberia.thrive.coreComponent
import com.lorberia.thrive.common.dagger.DaggerAppComponent
import com.lorberia.thrive.common.dagger.ModuleActivityComponent
import com.lorberia.thrive.common.dagger.ModuleRootActivity
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.databinding.ActivityBaseBinding
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl
import com.lorberia.thrive.store.SharedPrefManager
import java.lang.ref.WeakReference
import javax.inject.Inject

abstract class BaseActivity : ModuleRootActivity(), ActivityListener {

    @Inject
    lateinit var mActivityHelper: ActivityHelper

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    lateinit var baseBinding: ActivityBaseBinding

    /**
     * Final so subclasses can't change the setup order; they put their work in setChildContentView
     * and create instead. The child view is added to mainContainer before setContentView, and
     * create runs last, once the toolbar is configured.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_base, null, false)
        setChildContentView(savedInstanceState, baseBinding.mainContainer, true)
        setContentView(baseBinding.root)
        // When hasActionBar is false, the toolbar is hidden and is never installed as the support
        // action bar.
        if (hasActionBar()) {
            setSupportActionBar(baseBinding.toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        } else
            baseBinding.toolbar.visibility = View.GONE
        create(savedInstanceState)
    }

    /**
     * Rebinds the update helper on every resume so it points at the activity now in front. The
     * weak reference does not stop this activity from being garbage collected.
     */
    override fun onResume() {
        super.onResume()
        InAppUpdateHelperImpl.attachLifeCycleOwner(lifecycle)
        InAppUpdateHelperImpl.attachActivity(WeakReference(this))
        InAppUpdateHelperImpl.shouldShowInAppUpdateSnackBar(shouldShowInAppSnackBar())
    }

    abstract fun create(savedInstanceState: Bundle?)

    open fun hasActionBar() = false

    open fun showBackOnToolbar() = true

    open fun shouldShowInAppSnackBar() = true

    /**
     * Calling handleActionBar() with the interface defaults hides the toolbar and shows the
     * partner logo. A null or empty title hides the title text and shows the partner_logo view;
     * any other title hides the logo and shows that title. Toolbar visibility is only written when
     * it changes.
     */
    override fun handleActionBar(title: String?, visibility: Int) {
        if (visibility != baseBinding.toolbar.visibility)
            baseBinding.toolbar.visibility = visibility
        if (TextUtils.isEmpty(title)) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            baseBinding.toolbar.findViewById<RelativeLayout>(R.id.partner_logo).visibility =
                View.VISIBLE
        } else {
            baseBinding.toolbar.findViewById<RelativeLayout>(R.id.partner_logo).visibility =
                View.GONE
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setTitle(title)
        }
        // The up arrow follows showBackOnToolbar on every call, which is true unless a subclass
        // overrides it.
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackOnToolbar())
    }

    /**
     * Builds a new component from the core component on every call.
     */
    override fun getModuleComponent(): ModuleActivityComponent {
        return DaggerAppComponent.builder()
            .coreComponent(coreComponent())
            .build()
    }

    abstract fun setChildContentView(
        savedInstanceState: Bundle?,
        mainContainer: LinearLayout,
        addToParent: Boolean
    )

    override fun showLoading(isShow: Boolean) {
        if (isFinishing) return
    }


    /**
     * The home (up) button goes through onBackPressed, so fragments get the same chance to consume
     * it as a hardware back press. The result from super is still returned.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * A fragment that consumes the press stops it here. Otherwise the default back handling runs
     * unless the activity is both finishing and destroyed.
     */
    override fun onBackPressed() {
        if (handleOnBackPressed()) return
        if (!isDestroyingActivity()) super.onBackPressed()
    }

    /**
     * -1 means there is no fragment container; addFragment and handleOnBackPressed then do
     * nothing.
     */
    open fun getContainerId() = -1

    /**
     * Fragments are tagged with their simple class name, so two fragments of one class share a
     * tag. commitAllowingStateLoss lets this run after state is saved, but the transaction can be
     * lost if the activity is recreated.
     */
    fun addFragment(fragment: BaseFragment<*>, addToBackStack: Boolean, containerId: Int) {
        if (containerId != -1) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(containerId, fragment, fragment::class.java.simpleName)
            if (addToBackStack)
                fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun handleBackPressed() = false

    private fun isDestroyingActivity() = isFinishing && isDestroyed

    /**
     * Only the fragment currently in the container is asked, and only if it is a BaseFragment.
     * Returns true when its onBackPress consumed the press.
     */
    protected fun handleOnBackPressed(): Boolean {
        val fragmentManager = supportFragmentManager
        val containerId = getContainerId()
        if (containerId != -1) {
            val fragment = fragmentManager.findFragmentById(containerId)
            if (fragment is BaseFragment<*> && fragment.onBackPress()) {
                return true
            }
        }
        return false
    }
}
