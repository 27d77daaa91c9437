// Replacement for the app's HTTP API server (appserver): the object store that stands in for Aliyun OSS. PUT keeps the
// bytes under Host + path, GET/HEAD serve them back; also makes the placeholder images and PDFs of the seed data.
package appserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Objects live only in this in-memory map, so unlike Aliyun OSS nothing outlives the process, and
 * a missing, octet-stream or form content type is replaced by one guessed from the key's
 * extension.
 */
class Files {
    class Obj(val type: String, val bytes: ByteArray)

    private val objs = ConcurrentHashMap<String, Obj>()

    /** [where] is host + path, e.g. "oss.service.example/avatar/1.jpg". */
    fun put(where: String, bytes: ByteArray, type: String? = null) {
        objs[where] = Obj(if (type.isNullOrEmpty() || type.startsWith("application/octet-stream") || type.startsWith("application/x-www-form")) typeOf(where) else type, bytes)
    }
    fun get(where: String) = objs[where]
    fun has(where: String) = objs.containsKey(where)
    fun remove(where: String) = objs.remove(where) != null

    companion object {
        fun typeOf(path: String) = when (path.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"
            "pdf" -> "application/pdf"; "mp4" -> "video/mp4"; "json" -> "application/json"; "html" -> "text/html; charset=utf-8"
            else -> "application/octet-stream"
        }

        fun png(seed: Int): ByteArray {
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = Color(Color.HSBtoRGB((seed and 0xff) / 255f, 0.45f, 0.9f)); g.fillRect(0, 0, 64, 64)
            g.color = Color.WHITE; g.fillOval(16, 16, 32, 32); g.dispose()
            return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }

        /** A one-page PDF that shows [title]. */
        fun pdf(title: String): ByteArray {
            val text = "BT /F1 18 Tf 72 720 Td (" + title.replace(Regex("[^A-Za-z0-9./_ -]"), "") + ") Tj ET"
            val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
            val sb = StringBuilder("%PDF-1.4\n")
            val offs = objs.mapIndexed { i, o -> sb.length.also { sb.append(i + 1).append(" 0 obj\n").append(o).append("\nendobj\n") } }
            val xref = sb.length
            sb.append("xref\n0 ").append(objs.size + 1).append("\n0000000000 65535 f \n")
            offs.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
            sb.append("trailer\n<< /Size ").append(objs.size + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n")
            return sb.toString().toByteArray(Charsets.ISO_8859_1)
        }
    }
}
