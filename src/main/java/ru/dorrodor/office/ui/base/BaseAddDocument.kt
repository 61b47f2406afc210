/*
 * A base fragment for screens that attach documents, either by taking a photo with the camera or
 * by picking images from the device. When the view is created it collects the view model's state
 * and event flows, passing states to updateView and events to eventHandler. Taking a photo goes
 * from takePhotoHandler, through a permission request when needed, to dispatchTakePictureIntent,
 * which prepares a target file and launches the camera; the subclass receives the outcome in
 * onGotTakePictureResult. The photo's URI and path are carried across recreation through the saved
 * instance state.
 */
package ru.dorrodor.office.ui.base

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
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
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.utils.intOrStringToString
import ru.dorrodor.office.data.utils.showSnack
import ru.dorrodor.office.domain.GlobalAction
import timber.log.Timber

/**
 * The out projection lets VM be a view model of any ViewStateBase subtype, so updateView receives
 * the state typed as ViewStateBase and subclasses narrow it themselves.
 */
abstract class BaseAddDocument<VM : BaseViewModel<out ViewStateBase>>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    abstract val viewModel: VM
    protected abstract val binding: ViewBinding
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    internal lateinit var navController: NavController
    private var currentRequest: Int? = null
    /**
     * These are lateinit and are set by dispatchTakePictureIntent and createImageFile, and restored
     * from saved state.
     * Reading either before the first photo is dispatched throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentPhotoUri: Uri
    protected lateinit var currentPhotoPath: String

    private var infoSnack: Snackbar? = null

    /**
     * Set in onAttach only when the host implements GlobalAction and cleared in onDetach; while it
     * is null, toolbar registration and error dialogs are skipped.
     */
    private var globalAction: GlobalAction? = null

    // Требование разрешения для фото
    protected val cameraAndStoragePermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            onGotCameraAndStoragePermissionResult(results)
        }


    /**
     * Launchers are created in property initializers, so they are registered during construction,
     * before the fragment is created, as the Activity Result API requires; the camera writes into
     * the URI given to launch, and the callback gets true when a picture was saved.
     */
    protected val takePhotoResult = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        onGotTakePictureResult(result)
    }

    /**
     * Обработка результата съемки фото
     * @param result успешно ли сделано фото
     */
    abstract fun onGotTakePictureResult(result: Boolean)

    /**
     * The callback receives the picked URIs, or an empty list when the user cancels.
     */
    protected val selectDocumentResult = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { result ->
        onSelectDocumentsResult(result)
    }

    abstract fun onSelectDocumentsResult(uriList: List<Uri>)

    /**
     * Генерация имени файла
     */
    abstract fun generatePhotoName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the values written by onSaveInstanceState, so a camera result arriving after
        // recreation can still find the file; a missing key leaves the property uninitialized.
        savedInstanceState?.getString("currentPhotoUri")?.let { currentPhotoUri = Uri.parse(it) }
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized checks keep saving from throwing when no photo has been dispatched
        // yet.
        if (::currentPhotoUri.isInitialized) outState.putString("currentPhotoUri", currentPhotoUri.toString())
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored before the flows start, so code reached from updateView or eventHandler can
        // navigate.
        navController = findNavController()

        // если есть экшн, то регистрируем тулбар
        globalAction?.let { action ->
            val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
            // Layouts without R.id.toolbar simply skip the registration.
            if (toolbar != null) {
                action.registerToolbarWithNavigation(toolbar)
            }
        }
        // начало отслеживание состояния UI
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least CREATED, so it continues while the
            // fragment is stopped and is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { uiState ->
                    updateView(uiState)
                }
            }
        }
        // начало отслеживание событий
        viewLifecycleOwner.lifecycleScope.launch {
            // Events get a coroutine of their own because collect does not return until its flow
            // completes, so one coroutine cannot collect both flows.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect { event ->
                    eventHandler(event)
                }
            }
        }
    }

    abstract fun updateView(state: ViewStateBase)

    /**
     * Обработчик событий
     * В случае появления сообщения необходимо предусмотреть его отображение в потомке
     * @param event событие
     */
    open fun eventHandler(event: EventBase) {
        when (event) {
            // выбрасывание Snackbar
            is EventBase.Message<*> -> {
                showSnack(event.message)
            }
            // открытие редиректа
            is EventBase.RedirectTo -> {
                try {
                    // A failure to start the redirect, such as no activity able to handle the
                    // intent, is only logged and the screen stays as it was.
                    startActivity(event.intent)
                } catch (e: Throwable) {
                    Timber.e(e.stackTraceToString())
                }
            }
            // отображение диалога
            is EventBase.Dialog<*> -> {
                // Without a GlobalAction host the dialog is silently dropped.
                globalAction?.showErrorDialog(
                    message = event.message,
                    desc = event.desc,
                    isBack = event.isBack
                )
            }
            is EventBase.Logout -> {
                // Logout is handed to the app-wide navigator rather than this fragment's
                // navController.
                GlobalNavigator.logout()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement GlobalAction leaves globalAction null.
        if (context is GlobalAction) {
            globalAction = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        globalAction = null
    }

    /**
     * Принудительное добавление фото в галлерею
     */
    protected fun galleryAddPicture() {
        // Needs currentPhotoPath from createImageFile or restored state, otherwise it throws;
        // scanning adds the file to the media store so gallery apps list it.
        val file = File(currentPhotoPath)
        MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
    }

    /**
     * Получение результата запроса разрешений для камеры
     * @param isGranted результат
     */
    private fun onGotCameraAndStoragePermissionResult(isGranted: Map<String, Boolean>) {
        // The read permission depends on the API level: READ_MEDIA_IMAGES from Android 13
        // (TIRAMISU), READ_EXTERNAL_STORAGE before it; a key missing from the result map counts as
        // denied.
        val isStorageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted[READ_MEDIA_IMAGES] ?: false
        } else {
            isGranted[READ_EXTERNAL_STORAGE] ?: false
        }
        // From Android 11 (R) the write permission is treated as granted without looking at the
        // result.
        val isWriteGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            true
        } else {
            isGranted[WRITE_EXTERNAL_STORAGE] ?: false
        }

        val isCameraGranted = isGranted[CAMERA] ?: false
        // All three flags must hold; for example, on API 33 with the camera granted but
        // READ_MEDIA_IMAGES denied, the snackbar is shown and no photo is taken.
        if (isCameraGranted && isWriteGranted && isStorageGranted) {
            // Если получены все разрешения
            dispatchTakePictureIntent()
        } else {
            showSnack("Для сохранения файла необходимо дать необходимые разрешения")
        }
    }

    // Проверка разрешений и запуск съемки фото
    protected fun takePhotoHandler() {
        // Uses the same per-API-level rules as onGotCameraAndStoragePermissionResult, but checks
        // the current grants instead of a request result.
        val isStorageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        val isWriteGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (
            ContextCompat.checkSelfPermission(requireActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED &&
            isWriteGranted && isStorageGranted
        ) {
            // When everything is already granted the camera starts at once and no permission
            // dialog appears.
            dispatchTakePictureIntent()
        } else {
            // Asks for the camera, the write permission and the read permission for this API level
            // together; the answer arrives in onGotCameraAndStoragePermissionResult.
            cameraAndStoragePermissionRequest.launch(
                arrayOf(
                    CAMERA,
                    WRITE_EXTERNAL_STORAGE,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        READ_EXTERNAL_STORAGE
                    } else {
                        READ_MEDIA_IMAGES
                    }
                )
            )
        }
    }

    protected fun openDocumentPicker() {
        Intent(
            Intent.ACTION_OPEN_DOCUMENT
        ).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // Restricts the picker to image MIME types; the chosen URIs arrive in
        // onSelectDocumentsResult.
        selectDocumentResult.launch(arrayOf("image/*"))
    }

    /**
     * Создает содержимое для запуска фотокамеры с фото
     */
    protected fun dispatchTakePictureIntent() {
        // When resolveActivity returns null, no app can handle ACTION_IMAGE_CAPTURE, and the
        // method returns without launching anything or showing a message.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Убеждаемся, что есть камера, которая может обработать интент
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // Создание файла, куда следует поместить фото
                val photoFile: File? = try {
                    // Besides returning the file, createImageFile stores its path in
                    // currentPhotoPath.
                    createImageFile()
                } catch (ex: IOException) {
                    Timber.e(ex.stackTraceToString())
                    null
                }
                // Продолжение только в случае успешного создания файла
                photoFile?.also {
                    // FileProvider turns the file into a content URI under this authority; the
                    // authority must match a provider declared for the app, with paths that cover
                    // the Pictures directory, or the call throws.
                    currentPhotoUri = FileProvider.getUriForFile(
                        requireContext(),
                        "ru.dorrodor.office.fileprovider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
                    // The subclass later finds the photo through currentPhotoUri or
                    // currentPhotoPath in onGotTakePictureResult.
                    takePhotoResult.launch(currentPhotoUri)
                }
            }
        }
    }

    override fun onStop() {
        // The indefinite snackbar is dismissed and its reference dropped when the fragment stops,
        // so it does not stay on screen.
        infoSnack?.dismiss()
        infoSnack = null
        super.onStop()
    }

    /**
     * Создание Файла под фото
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Создание имени файла
        val storageDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The subclass name is used as is; only a path is built here, and the file itself is
        // written by the camera app.
        val photoName = generatePhotoName()
        val file = File(storageDir.path, photoName)
        // Сохранение пути к файлу для использования с интентами
        currentPhotoPath = file.absolutePath

        // The returned file lies in the public Pictures directory of external storage.
        return file
    }

    /**
     * Показать Snack с кнопкой
     * @param message текст
     * @param buttonText текст на кнопке
     * @param onAction действие на нажатие
     */
    fun <T> showSnackActions(message: T, buttonText: String?, onAction: () -> Unit) {
        // The message goes through intOrStringToString, and a null result becomes empty snackbar
        // text.
        val msg = intOrStringToString(message) ?: ""
        // LENGTH_INDEFINITE keeps the snackbar up until its action is pressed or it is dismissed,
        // and keeping it in infoSnack lets onStop dismiss it.
        infoSnack = Snackbar.make(requireView(), msg, Snackbar.LENGTH_INDEFINITE)
            .setAction(buttonText) {
                onAction.invoke()
            }.setTextMaxLines(10)
        infoSnack?.show()
    }
}
