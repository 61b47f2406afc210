/*
 * Base fragment for add-document screens. It turns one-shot view model events into snackbars,
 * started activities, error dialogs or a logout, and it runs a camera-or-gallery image flow.
 * Taking a photo starts in takePhotoHandler, which checks permissions and either asks for them or
 * calls dispatchTakePictureIntent. That method names a file in the public Pictures directory,
 * keeps its path and FileProvider uri, and launches the camera contract. Subclasses supply the
 * view model, the photo name and the handlers for the captured and picked results. The photo uri
 * and path are saved in the instance state so that they survive recreation while the camera app is
 * open.
 */
package ru.dorrodor.office.ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.intOrStringToString
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

abstract class BaseComposeAddDocument<VM : BaseViewModel<out ViewStateBase>> : Fragment() {

    abstract val viewModel: VM

    /**
     * Assigned in dispatchTakePictureIntent before the camera launches, or restored in onCreate.
     * Reading it before either has happened throws UninitializedPropertyAccessException.
     */
    protected lateinit var currentPhotoUri: Uri
    /**
     * Set as a side effect of createImageFile; galleryAddPicture reads it.
     */
    protected lateinit var currentPhotoPath: String

    /**
     * Non-null only while attached to a host that implements GlobalAction. Otherwise Dialog events
     * are dropped.
     */
    private var globalAction: GlobalAction? = null
    internal lateinit var navController: NavController

    private var infoSnack: Snackbar? = null

    /**
     * These launchers are created as field initializers so that they are registered before the
     * fragment reaches STARTED, which the Activity Result API requires.
     */
    protected val cameraAndStoragePermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            this::onGotCameraAndStoragePermissionResult)

    protected val takePhotoResult = registerForActivityResult(ActivityResultContracts.TakePicture(),
        this::onGotTakePictureResult)
    protected val selectDocumentResult =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(),
            this::onSelectDocumentsResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match onSaveInstanceState. A restored uri lets the subclass use the photo when
        // the result arrives after the process was recreated.
        savedInstanceState?.getString("currentPhotoUri")?.let { currentPhotoUri = Uri.parse(it) }
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guards skip saving when no photo has been started yet, because reading
        // an unset lateinit would throw.
        if (::currentPhotoUri.isInitialized) outState.putString("currentPhotoUri", currentPhotoUri.toString())
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below CREATED, which happens on view
            // destruction. Events are therefore handled only while a view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect {
                    eventHandler(it)
                }
            }
        }
    }

    /**
     * Open so subclasses can handle more events or override these reactions.
     */
    open fun eventHandler(event: EventBase) {
        when (event) {
            is EventBase.Message<*> -> {
                showSnack(event.message)
            }
            is EventBase.RedirectTo -> {
                try {
                    // The catch covers the case where no installed app handles the intent
                    // (ActivityNotFoundException), so that failure is only logged.
                    startActivity(event.intent)
                } catch (e: Throwable) {
                    Timber.e(e.stackTraceToString())
                }
            }
            is EventBase.Dialog<*> -> {
                globalAction?.let {
                    it.showErrorDialog(event.message, event.desc, event.isBack)
                }
            }

            is EventBase.Logout -> {
                GlobalNavigator.logout()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GlobalAction)
            globalAction = context
    }

    override fun onDetach() {
        super.onDetach()
        globalAction = null
    }

    /**
     * Asks the media scanner to index the file at currentPhotoPath so it appears in gallery apps.
     * It needs a path from createImageFile or from the restored state.
     */
    protected fun galleryAddPicture() {
        val f = File(currentPhotoPath)
        MediaScannerConnection.scanFile(
            context,
            arrayOf(f.toString()),
            null,
            null
        )
    }

    abstract fun onGotTakePictureResult(result: Boolean)

    /**
     * Callback of the permission request. For example, on API 31 a result of CAMERA=true and
     * READ_EXTERNAL_STORAGE=true passes, because write access counts as granted from API 30 up.
     */
    private fun onGotCameraAndStoragePermissionResult(isGranted: Map<String, @JvmSuppressWildcards Boolean>) {
        val isReadStorage = if (Build.VERSION.SDK_INT >= 33) {
            isGranted[Manifest.permission.READ_MEDIA_IMAGES] == true
        } else {
            isGranted[Manifest.permission.READ_EXTERNAL_STORAGE] == true
        }
        // The version thresholds match those in takePhotoHandler, so both checks agree on which
        // permissions are required.
        val isWriteStorage = if (Build.VERSION.SDK_INT < 30) {
            isGranted[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        } else {
            true
        }
        val isCamera = isGranted[Manifest.permission.CAMERA] == true

        if (isCamera && isWriteStorage && isReadStorage) {
            dispatchTakePictureIntent()
        } else {
            showSnack("Для сохранения файла необходимо дать необходимые разрешения")
        }
    }

    /**
     * If all needed permissions are already held, the camera starts at once; otherwise the request
     * callback decides.
     */
    fun takePhotoHandler() {
        val isReadStorage =
            if (Build.VERSION.SDK_INT >= 33) {
                (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
            } else {
                (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            }
        val isWriteStorage =
            if (Build.VERSION.SDK_INT >= 30) {
                true
            } else {
                (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            }

        val isCamera = ContextCompat.checkSelfPermission(requireActivity(),
            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (isCamera && isWriteStorage && isReadStorage)
            dispatchTakePictureIntent()
        else {
            // WRITE_EXTERNAL_STORAGE is requested on every API level, but its answer is only
            // considered below 30.
            cameraAndStoragePermissionRequest.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    if (Build.VERSION.SDK_INT < 33) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.READ_MEDIA_IMAGES
                    }
                )
            )
        }
    }

    fun openDocumentPicker() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // Only image MIME types are offered. Several files can be picked, and a cancel gives an
        // empty list to onSelectDocumentsResult.
        selectDocumentResult.launch(arrayOf("image/*"))
    }

    abstract fun onSelectDocumentsResult(uriList: List<Uri>)

    protected fun dispatchTakePictureIntent() {
        // If no activity can handle image capture, resolveActivity returns null and nothing
        // happens, with no message to the user.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    // The IOException is caught and logged, and the null result then stops the
                    // flow.
                    createImageFile()
                } catch (ex: IOException) {
                    Timber.e(ex.stackTraceToString())
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // FileProvider throws IllegalArgumentException if no provider is declared with
                    // this authority or if the file lies outside its configured paths.
                    currentPhotoUri = FileProvider.getUriForFile(
                        requireContext(),
                        "ru.dorrodor.office.fileprovider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
                    // The TakePicture contract writes the image to this uri and reports true on
                    // success to onGotTakePictureResult.
                    takePhotoResult.launch(currentPhotoUri)
                }
            }
        }
    }

    override fun onStop() {
        // The indefinite snackbar is dismissed before the stop so it does not stay on screen, and
        // the reference is cleared.
        infoSnack?.dismiss()
        infoSnack = null
        super.onStop()
    }

    abstract fun generatePhotoName(): String

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val storageDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        // Only a path is built here; no file is created on disk.
        val file = File(storageDir.path, generatePhotoName())
        currentPhotoPath = file.absolutePath
        return file
    }

    /**
     * Shows an indefinite snackbar with one action. The message is converted by
     * intOrStringToString, and a null text becomes an empty string. The snackbar allows up to 10
     * lines and stays until it is dismissed or onStop runs.
     */
    fun <T>showSnackActions(
        message: T, buttonText: String?,
        onAction: () -> Unit,
    ) {
        // The field keeps only the latest snackbar, so onStop dismisses that one alone.
        infoSnack = kotlin.run {
            val text = intOrStringToString(message)
            Snackbar.make(requireView(), text ?: "", Snackbar.LENGTH_INDEFINITE)
                .setAction(buttonText) {
                    onAction.invoke()
                }.setTextMaxLines(10)
        }
        infoSnack?.show()
    }
}
