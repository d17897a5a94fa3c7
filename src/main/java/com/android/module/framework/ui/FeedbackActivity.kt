/*
 * Runs a feedback screen where the user types a message, toggles category tags and attaches
 * photos, then submits them through FeedbackViewModel. Attached photos live in photoFiles, and
 * every add or delete calls refreshPhotoView, which fills one slot in photoLayout per photo via
 * addPhotoView. A tap on the trailing slot goes through onAddClick to either a photo-source dialog
 * or a camera permission request. Tag selection is read from the view model's selectedTagsState
 * replay cache by renderTags and updateSubmitButton. onSaveInstanceState writes photo paths, text,
 * tag indexes and the back-dialog flag, which initData and onRestoreInstanceState read back after
 * recreation.
 */
package com.android.module.framework.ui

import reporting.ErrorReporter
import app.base2.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.module.framework.R
import com.android.module.framework.databinding.ActivityFeedbackBinding
import com.google.fb.MediaLaunchers
import app.dialog2.AgreementDialog
import app.dialog2.FeedbackDialog
import display.applyImmersiveMode
import extensions.onDebounceClick
import feedbackview.DialogCancelCallback
import feedbackview.DialogDismissListener
import feedbackview.FeedbackBackHandler
import signature.SignatureCheck as PackageHashChecker
import logging.Logger
import app.alarm.FeedbackTag
import app.knowledge.detail.sendEvent
import app.permission.CameraPermissionHelper
import photopicker.PhotoSourceCallback
import picker.CaptureResultCallback
import app.crash.ForwardingHandler
import com.google.fb.LauncherCleanupObserver
import setup.ActivitySetup
import util.UiUtils
import feedback.FeedbackViewModel
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.kproduce.roundcorners.RoundTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class FeedbackActivity : BaseActivity() {

    /**
     * Binds the layout already inflated from getLayoutId rather than inflating a new one.
     */
    private val binding: ActivityFeedbackBinding by viewBinding(ActivityFeedbackBinding::bind)
    val viewModel: FeedbackViewModel by viewModels()

    var lastSelected = 0

    /**
     * Only the photo button checks this cap; the slot tap path through onAddClick does not.
     */
    private val maxPhotos = 9
    /**
     * Passed by renderTags to hideMenu, which closes the menu when selectedIndex is 7 or 0.
     */
    private val flagHint = 7

    /**
     * 0 means no menu entry is selected; hideMenu resets it to 0 when it closes the menu for a
     * matching index.
     */
    private var selectedIndex: Int = 0
    /**
     * Filled from the "subData" extra on an IO coroutine in initData, so it stays 0 until that
     * runs; 0 also means the extra was absent, since start only puts positive values.
     */
    var subData = 0
    /**
     * Saved as IS_SHOW_BACK; when true, onStop skips saving the draft and a restore reopens
     * AgreementDialog.
     */
    var showBack = false
    /**
     * Ordered attachments: entry i is shown in child i of photoLayout, and delete buttons remove
     * by that position.
     */
    val photoFiles = mutableListOf<File>()
    private val mainPageId by lazy {
        R.id.main_page
    }

    /**
     * Lazy because resources can only be read once the activity has a context.
     */
    private val photoLimit by lazy { resources.getInteger(R.integer.photo_limit) }

    private val backgroundColor by lazy { ContextCompat.getColor(this, R.color.tag_selected_bg) }

    private val backHandler = FeedbackBackHandler(this)

    companion object {
        // Lives in the companion, so it is shared by every instance of this activity; onResume
        // sets it to false.
        var resumed = false

        // Extras are only added when meaningful: a blank pageFrom or a subData of 0 or less is
        // left out, so readers fall back to null and 0.
        fun start(context: Context, subData: Int, pageFrom: String) {
            val intent = Intent(context, FeedbackActivity::class.java)
            if (!pageFrom.isBlank()) {
                intent.putExtra("page_from", pageFrom)
            }
            if (subData > 0) {
                intent.putExtra("subData", subData)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initViews() {
        // onGranted passes photoFiles.size, which is the only index onAddClick acts on, so a grant
        // continues straight into the add flow.
        CameraPermissionHelper.register(this, true)
        CameraPermissionHelper.onGranted = {
            onAddClick(photoFiles.size)
        }

        binding.back.onDebounceClick(600L) {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.photoBtn.onDebounceClick(600L) {
            if (photoFiles.size < maxPhotos) {
                onAddClick(photoFiles.size)
            }
        }
        // The event is sent in a coroutine while submitFeedback runs at once; a null text becomes
        // "". updateSubmitButton clears isClickable to keep this path closed until the input
        // qualifies.
        binding.submit.onDebounceClick(600L) {
            lifecycleScope.launch { sendEvent() }
            viewModel.submitFeedback(binding.etTitle.text?.toString() ?: "", photoFiles)
        }
        // The "6" matches the six-character minimum checked in updateSubmitButton.
        binding.etTitle.hint = getString(
            R.string.feedback_input_hint,
            "6"
        )
        binding.etTitle.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                updateSubmitButton(text?.toString())
            })


        // Posted so photoLayout has been measured; addPhotoView derives slot width from
        // photoLayout.width, which is 0 before layout. With no photos it creates slot 0 with the
        // delete icon hidden as the add placeholder.
        binding.photoLayout.post {
            if (photoFiles.size == 0) {
                addPhotoView(0, View.GONE, ImageView.ScaleType.CENTER)
            }
        }
        binding.tvTitle.post {
            binding.tvTitle.isSelected = true
        }
        binding.tagAds.onDebounceClick(600L) {
            viewModel.toggleTag(FeedbackTag.ADS)
        }

        binding.tagMeasure.onDebounceClick(600L) {
            viewModel.toggleTag(FeedbackTag.MEASURE)
        }
        binding.tagOthers.onDebounceClick(600L) {
            viewModel.toggleTag(FeedbackTag.OTHERS)
        }
        binding.tagFlashlights.onDebounceClick(600L) {
            viewModel.toggleTag(FeedbackTag.FLASHLIGHTS)
        }

        // With null text the button is enabled only if a tag is already selected.
        binding.leftRoot.post {
            updateSubmitButton(null)
        }
        // Separate launches let each bind run on its own, so one that suspends does not hold up
        // the other.
        lifecycleScope.launch {
            viewModel.bindTagUI(this@FeedbackActivity)

        }

        lifecycleScope.launch {
            viewModel.bindPhotoUI(this@FeedbackActivity)

        }

        binding.etTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Clipping is turned off when the field gains focus and is not turned back on when
                // focus leaves.
                binding.root.clipChildren = false
                binding.root.clipToPadding = false
            }
        }

        binding.statusBarSpace.post {
            // Returning true consumes every touch on this space so it never reaches views
            // underneath.
            binding.statusBarSpace.setOnTouchListener { _, _ -> true }
        }

        // Rechecks the button once started, after restored text and tag state are in place.
        lifecycleScope.launchWhenStarted {
            updateSubmitButton(binding.etTitle.text?.toString())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Tamper check: compare part of the app's identity string with the expected bytes
        try {
            val packageName = PackageHashChecker.getCurrentPackageName(this@FeedbackActivity)
            // Takes characters 8 to 38 (31 characters); a shorter string throws, which lands in
            // the catch below and ends the same way as a mismatch.
            val packageNameHash = packageName.substring(8, 39).toByteArray(Charsets.UTF_8)
            val encodedBytes = "30820370a00302010202140b631de71".toByteArray(Charsets.UTF_8)

            // Time parity picks one of two checks: a random-length prefix comparison or a full
            // comparison.
            val randomCheckType = System.currentTimeMillis() % 2 == 0L
            val crashIfPackageNameModified: Boolean =
                if (randomCheckType) {
                    // checkEnd is below half the byte count, so bytes 0..checkEnd are compared;
                    // modify keeps its start value only if all of them match, making the xor 0 and
                    // the result false.
                    val checkEnd = PackageHashChecker.random.nextInt(0, packageNameHash.size / 2)
                    var modify = 0x08000000
                    for (i in 0..checkEnd) {
                        if (packageNameHash[i].toInt() != encodedBytes[i].toInt()) {
                            modify = 16
                            break
                        }
                    }
                    if ((modify xor 0x08000000) != 0)
                        true
                    else
                        false
                } else {
                    // Full check: any difference in length or content counts as a mismatch.
                    val equal = encodedBytes.contentEquals(packageNameHash)
                    if (!equal) true else false
                }
            if (crashIfPackageNameModified) {
                PackageHashChecker.processException()
                // This NullPointerException is caught by the catch below, so a mismatch calls
                // processException a second time before the exception is thrown again.
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PackageHashChecker.processException()
            throw NullPointerException()
        }
        ActivitySetup.init(this)
        // Restores photos by saved path; files that no longer exist are skipped, and the slots are
        // rebuilt only when at least one path was saved.
        val data = savedInstanceState?.getStringArrayList("data")
        if (data.isNullOrEmpty().not()) {
            data!!.forEach {
                val file = File(it)
                if (file.exists()) {
                    photoFiles.add(file)
                }
            }
            refreshPhotoView()
        }
        // Shared by the gallery and camera callbacks: appends the returned files in order, then
        // rebuilds the slots.
        val onPhotosAdded: (List<File>) -> Unit = { files ->
            photoFiles.addAll(files)
            refreshPhotoView()
        }
        // Only on a fresh launch is the cache feedback directory removed with its contents; after
        // recreation it is kept so restored paths still resolve. runCatching swallows any failure
        // here.
        runCatching {
            if (savedInstanceState == null) {
                val dir = File(applicationContext.cacheDir.absolutePath + "/feedback")
                if (!dir.exists()) {
                    try {
                        dir.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                File(dir.absolutePath).deleteRecursively()
            }
        }
        // Launchers are registered during initData, as activity result registration must happen
        // before the activity is started; they are stored in MediaLaunchers for other classes to
        // launch.
        MediaLaunchers.pickLauncher = registerForActivityResult(i.h_2(), ForwardingHandler(onPhotosAdded, 0))
        MediaLaunchers.cameraLauncher = registerForActivityResult(i.c_2(), CaptureResultCallback(this, onPhotosAdded))
        lifecycle.addObserver(LauncherCleanupObserver())

        // The last saved draft is loaded only when no title was saved or the saved title is blank.
        if ((savedInstanceState?.getString("title") ?: "").isBlank()) {
            viewModel.loadLastContent()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (isFinishing || isDestroyed) return@launch
            subData = intent.getIntExtra("subData", 0)
            val pageFrom = intent.getStringExtra("page_from")


            // Null or empty pageFrom logs nothing; whitespace-only pageFrom passes isNotEmpty and
            // logs plain "feedback_show"; otherwise the source is appended after "#".
            if (pageFrom?.isNotEmpty() == true) {
                val context = applicationContext
                if (pageFrom.isBlank()) {
                    ErrorReporter.logEvent(context.applicationContext, "feedback", "feedback_show")
                } else {
                    ErrorReporter.logEvent(context.applicationContext, "feedback", "feedback_show#$pageFrom")
                }
            }


        }
    }

    /**
     * The keys data, title, list and IS_SHOW_BACK must match the ones read in initData and
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val arrayList = arrayListOf<String>()
        photoFiles.forEach {
            arrayList.add(it.absolutePath)
        }
        outState.putStringArrayList("data", arrayList)
        outState.putString("title", binding.etTitle.text?.toString())
        outState.putString(
            "list",
            FeedbackViewModel.toTagIndexString(viewModel.selectedTagsState.replayCache.firstOrNull() ?: emptySet())
        )
        outState.putBoolean("IS_SHOW_BACK", showBack)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("title")?.let {
            // setText also fires the text listener, which calls updateSubmitButton as well.
            binding.etTitle.setText(it)
            updateSubmitButton(it)
        }
        savedInstanceState.getString("list")?.let {
            renderTags(FeedbackViewModel.parseTagIndexes(it))
        }
        showBack = savedInstanceState.getBoolean("IS_SHOW_BACK")
        if (showBack) {
            // The dialog's callback finishes the activity.
            AgreementDialog({ finish() }, this@FeedbackActivity).show()
        }
    }


    override fun onStop() {
        super.onStop()
        binding.etTitle.clearFocus()
        UiUtils.hideKeyboard(this, window)

        if (!showBack)
            // The draft is saved on every stop unless the back dialog is showing.
            viewModel.saveContent(binding.etTitle.text?.toString() ?: "")
    }

    override fun onResume() {
        super.onResume()
        resumed = false
    }

    /**
     * Update submit button state
     */
    fun updateSubmitButton(text: String?) {
        // Length counts the trimmed text: "  hello " gives 5 and stays disabled without a tag,
        // while "hello!" gives 6 and enables.
        val hasText = text?.trim()?.isNotEmpty() == true
        val len = text?.trim()?.count() ?: 0
        val hasTags = (viewModel.selectedTagsState.replayCache.firstOrNull() ?: emptySet()).isNotEmpty()

        // && binds tighter than ||, so any selected tag enables the button whatever the text.
        if (hasText && len >= 6 || hasTags) {
            binding.submit.isClickable = true
            binding.submit.alpha = 1f
        } else {
            binding.submit.isClickable = false
            binding.submit.alpha = 0.3f
        }
    }

    /**
     * The selected background is cached lazily; the other colours are looked up on each call.
     */
    fun updateTagStyle(view: RoundTextView, selected: Boolean) {
        if (selected) {
            view.setTextColor(ContextCompat.getColor(this, R.color.tag_text_selected))
            view.setBackgroundColor(backgroundColor)
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_neutral))
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.tag_ignore))
        }
    }

    /**
     * Restyles all four tags, then rechecks the button, because selected tags alone can enable it.
     */
    fun renderTags(tags: Set<FeedbackTag>) {
        if (isFinishing || isDestroyed) return
        updateTagStyle(binding.tagMeasure, tags.contains(FeedbackTag.MEASURE))
        updateTagStyle(binding.tagFlashlights, tags.contains(FeedbackTag.FLASHLIGHTS))
        updateTagStyle(binding.tagOthers, tags.contains(FeedbackTag.OTHERS))
        updateTagStyle(binding.tagAds, tags.contains(FeedbackTag.ADS))
        updateSubmitButton(binding.etTitle.text?.toString())
        if (tags.isNotEmpty()) {
            hideMenu(flagHint)
        }
    }

    /**
     * Acts only while the menu is visible: it closes when index matches selectedIndex (resetting
     * it) or when nothing is selected; a different nonzero selection keeps it open.
     */
    fun hideMenu(index: Int) {
        if (binding.menuRoot.visibility == View.VISIBLE) {
            if (index == selectedIndex) {
                binding.menuRoot.visibility = View.GONE
                selectedIndex = 0
            } else if (selectedIndex == 0) {
                binding.menuRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Only the trailing add slot, whose index equals photoFiles.size, does anything; taps on
     * filled slots are ignored. Without permission it requests it, and onGranted calls back here.
     */
    fun onAddClick(index: Int) {
        if (index == photoFiles.size) {
            if (CameraPermissionHelper.hasPermission(this)) {
                val dialog = FeedbackDialog(this, PhotoSourceCallback(this, 1), DialogCancelCallback())
                dialog.setOnDismissListener(DialogDismissListener(this, 0))
                dialog.show()
            } else {
                CameraPermissionHelper.requestPermission(applicationContext, CameraPermissionHelper.permissionLauncher)
            }
        }
    }


    /**
     * Reuses the child at index or inflates a new one, then returns its photo view, or null if the
     * item has none; button is the visibility applied to the delete icon.
     */
    fun addPhotoView(
        index: Int,
        button: Int,
        scaleType: ImageView.ScaleType?
    ): ShapeableImageView? {
        var itemView: View
        if (index < binding.photoLayout.childCount) {
            itemView = binding.photoLayout.getChildAt(index)
        } else {
            // Five slots and four gaps share the width, capped at dp100: for example 1000 px with
            // dp16 at 40 px gives (1000 - 160) / 5 = 168 px before the cap.
            var width =
                (binding.photoLayout.width - resources.getDimensionPixelSize(R.dimen.dp16) * 4) / 5
            val defaultWidth = resources.getDimensionPixelOffset(R.dimen.dp100)
            if (width >= defaultWidth) width = defaultWidth
            itemView = layoutInflater.inflate(R.layout.item_photo, null)
            binding.photoLayout.addView(
                itemView,
                LinearLayout.LayoutParams(width, width).apply {
                    // Only the first five slots get an end margin.
                    if (index < 5) this.marginEnd = resources.getDimensionPixelSize(R.dimen.dp16)
                })
            itemView.findViewById<ImageView>(R.id.photo_delete)?.apply {
                // Slots are reused by position, so the stored index keeps naming the same slot and
                // photo position.
                setTag(index)
                setOnClickListener { view ->
                    val position = view.tag as Int
                    // A slot past the current photo count has no file to remove.
                    if (position < photoFiles.size) {
                        photoFiles.removeAt(position)
                        refreshPhotoView()
                    }
                }
            }
            itemView.setTag(index)
            itemView.setOnClickListener { onAddClick(it.tag as Int) }
        }
        itemView.setVisibility(View.VISIBLE)
        itemView.findViewById<ImageView>(R.id.photo_delete)?.setVisibility(button)
        var cover: ShapeableImageView? = null
        itemView.findViewById<ShapeableImageView>(R.id.photo)?.let {
            it.setScaleType(scaleType)
            // Clears the previous image and stroke; refreshPhotoView sets the new ones.
            it.setImageURI(null)
            it.setStrokeWidth(0f)
            cover = it
        }

        return cover
    }

    fun refreshPhotoView() {
        if (isFinishing || isDestroyed) return
        Logger.tag("FeedbackActivity")
        Logger.debug("refreshPhotoView: ${this.hashCode()}")

        // Posted so slot widths are computed after layout.
        binding.photoLayout.post {
            val mIndex = photoFiles.size
            var index = 0
            // Runs at least once even with no photos, so slot 0 always exists; with 3 photos,
            // slots 0 to 2 are filled.
            while (index < mIndex || index == 0) {
                val view =
                    addPhotoView(index, View.VISIBLE, ImageView.ScaleType.CENTER_CROP)
                // An empty slot gets a null uri and a border_subtle stroke; filled slots get a
                // transparent stroke.
                val uri = if (index < photoFiles.size) photoFiles[index].toUri() else null
                view?.setImageURI(uri)
                view?.strokeColor =
                    ColorStateList.valueOf(
                        if (uri == null) ContextCompat.getColor(this, R.color.border_subtle)
                        else ContextCompat.getColor(this, R.color.transparent)
                    )
                index++
            }
            // Slots past the photo count lose their delete button, and all but the last child are
            // hidden. The last child stays visible with its image cleared.
            while (index < binding.photoLayout.childCount) {
                binding.photoLayout.getChildAt(index)?.findViewById<ImageView>(R.id.photo_delete)?.setVisibility(View.GONE)
                if (index != binding.photoLayout.childCount - 1) {
                    binding.photoLayout.getChildAt(index)?.visibility = View.GONE
                } else {
                    binding.photoLayout.getChildAt(index)?.findViewById<ShapeableImageView>(R.id.photo)?.setImageURI(null)
                }
                index++
            }
            // With no photos, slot 0 is reset to the placeholder with a hidden delete icon and
            // CENTER scaling.
            if (photoFiles.isEmpty()) addPhotoView(
                0,
                View.GONE,
                ImageView.ScaleType.CENTER
            )
        }
    }

    fun updateVisibility(fragment: Int) {

        // The status bar space is shown and immersive mode applied only on the main page.
        val visible = fragment == mainPageId
        binding.statusBarSpace.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) applyImmersiveMode()
    }
}
