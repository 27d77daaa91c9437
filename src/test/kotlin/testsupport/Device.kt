package testsupport

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Random

/**
 * The phone's own part around the app: its album (the media store and its scanner), the camera, the photo picker
 * and the system crop screen, the permission dialog, the keyboard, its position and the push service, each answering
 * as a device does when the user goes along; WeChat and QQ are installed, as on a user's phone.
 */
class Device(private val app: Application) {

    /** The media store: a row for each image on the device's storage, its file served by its address. */
    class Album : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply { execSQL("create table images(_id integer primary key, _data text, _size integer, date_modified integer)") }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("images", p, s, a, null, null, o)
        override fun insert(uri: Uri, v: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, v))
        override fun getType(uri: Uri) = "image/jpeg"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            db.query("images", arrayOf("_data"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null).use { c ->
                if (!c.moveToFirst()) throw java.io.FileNotFoundException(uri.toString())
                ParcelFileDescriptor.open(File(c.getString(0)), ParcelFileDescriptor.parseMode(mode))
            }
    }

    private var answered: ShadowActivity.PermissionsRequest? = null

    init {
        // public folders under the storage root, as on a device; FileProvider reads its roots there again
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).parentFile!!.toPath())
        for (dir in listOf(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES)) Environment.getExternalStoragePublicDirectory(dir).mkdirs()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        // the media scanner lists a file it is told of
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { add(File(i.data!!.path!!)) }
        }, IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply { addDataScheme("file") })
        for (pkg in listOf("com.tencent.mm", "com.tencent.mobileqq")) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    private val imm = app.getSystemService(InputMethodManager::class.java)
    val keyboardShows: Boolean get() = shadowOf(imm).isSoftInputVisible

    /** A finger on [field]: it takes the focus and the keyboard comes up for it. */
    fun typeInto(field: View) { field.requestFocus(); imm.showSoftInput(field, 0) }

    fun hideKeyboard(activity: Activity) { imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0) }

    private val display = ShadowDisplay.getDefaultDisplay()
    private val screenHeight = Point().also { display.getSize(it) }.y

    /**
     * The keyboard, while the input method shows it (a field typed into, or the app asked), covers the lower 260 dp
     * of the screen, so what a window sees of the display shrinks, as on a phone. True when it came up or went down.
     */
    fun keyboard(activity: Activity): Boolean {
        val height = screenHeight - if (keyboardShows) (260 * app.resources.displayMetrics.density).toInt() else 0
        if (Point().also { display.getSize(it) }.y == height) return false
        shadowOf(display).setHeight(height)
        activity.window.decorView.requestLayout()
        return true
    }

    /** The phone is at [lat], [lng]: its GPS is on and reports that position. */
    fun location(lat: Double, lng: Double) {
        val gps = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    /** The app's push receiver, as the push service finds it: the manifest's, for its RECEIVE_MESSAGE. */
    fun pushReceiver(): PushMessageReceiver {
        val found = app.packageManager.queryBroadcastReceivers(Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.packageName), 0).single()
        return Class.forName(found.activityInfo.name).getConstructor().newInstance() as PushMessageReceiver
    }

    /**
     * The user taps a push notification: the push service hands the app's receiver the message, its payload
     * flattened into extras: [action], [id], and [params] by name.
     */
    fun push(action: String, id: String, params: Map<String, String> = mapOf()) {
        val extra = mutableMapOf("payload[action]" to action, "payload[action_id]" to id)
        params.forEach { (k, v) -> extra["payload[params][$k]"] = v }
        pushReceiver().onNotificationMessageClicked(app, MiPushMessage().apply { setExtra(extra) })
    }

    /** Lists [file] in the album, modified at [modified] (seconds); the newest photo is the picker's choice. */
    fun add(file: File, modified: Long = System.currentTimeMillis() / 1000): Uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DATA, file.path); put(MediaStore.MediaColumns.SIZE, file.length()); put(MediaStore.MediaColumns.DATE_MODIFIED, modified)
    })!!

    /** Puts a copy of the user's image [file] into the album (DCIM), as a phone that took or saved it. */
    fun photo(file: File): Uri = add(file.copyTo(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.name), overwrite = true))

    /** A photo taken earlier: [bitmap] saved as [name] under DCIM and listed in the album. */
    fun photo(name: String, bitmap: Bitmap = shot(), modified: Long = System.currentTimeMillis() / 1000): File {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        add(file, modified)
        return file
    }

    /** The newest photo of the album, as the picker shows it first. */
    private fun newest(): Uri? = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), null, null, "date_modified desc, _id desc")!!
        .use { c -> if (c.moveToFirst()) ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) else null }

    /** What the camera sees: a grained picture. */
    private fun shot(): Bitmap {
        val rnd = Random()
        return Bitmap.createBitmap(IntArray(320 * 240) { i -> val g = rnd.nextInt(40); Color.rgb(60 + g, 120 + g, 200 + g / 2 + (i % 320) / 8) }, 320, 240, Bitmap.Config.ARGB_8888)
    }

    private fun write(bitmap: Bitmap, to: Uri) = app.contentResolver.openOutputStream(to)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

    /** The system crop screen: the middle of the picture in the asked proportions, at the asked size. */
    private fun crop(intent: Intent): Bitmap {
        val src = app.contentResolver.openInputStream(intent.data!!)!!.use { BitmapFactory.decodeStream(it) }
        val ax = intent.getIntExtra("aspectX", src.width); val ay = intent.getIntExtra("aspectY", src.height)
        val w = minOf(src.width, src.height * ax / ay); val h = w * ay / ax
        val cut = Bitmap.createBitmap(src, (src.width - w) / 2, (src.height - h) / 2, w, h)
        return Bitmap.createScaledBitmap(cut, intent.getIntExtra("outputX", w), intent.getIntExtra("outputY", h), true)
    }

    /** Answers an Intent for another app that [activity] started for its result: camera, picker or crop. */
    fun answer(activity: Activity, intent: Intent): Boolean {
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val data: Intent? = when (intent.action) {
            MediaStore.ACTION_IMAGE_CAPTURE -> { write(shot(), output!!); null }
            Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT -> Intent().setData(newest() ?: return false)
            "com.android.camera.action.CROP" -> { write(crop(intent), output!!); null }
            else -> return false
        }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, data)
        return true
    }

    /** The user allows what [activity] asked for on the permission dialog. */
    fun allow(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answered) return
        answered = request
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }
}
