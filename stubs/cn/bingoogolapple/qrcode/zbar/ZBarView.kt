// Stand-in for ZBarView of BGAQRCode-Android (cn.bingoogolapple.qrcode.zbar), which no registry here serves.
// Decodes the frames of the stand-in QRCodeView with ZXing (com.google.zxing:core) in place of ZBar.
package cn.bingoogolapple.qrcode.zbar

import android.content.Context
import android.util.AttributeSet
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

class ZBarView(context: Context, attrs: AttributeSet?) : QRCodeView(context, attrs) {

    override fun processData(frame: LuminanceSource): String? {
        return try {
            MultiFormatReader().decode(
                BinaryBitmap(HybridBinarizer(frame)),
                mapOf(DecodeHintType.TRY_HARDER to true)
            ).text
        } catch (e: ReaderException) {
            null
        }
    }
}
