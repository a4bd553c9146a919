/*
 * Shows one operator's picture on a pager page. A bundled bitmap is the placeholder while Glide
 * fetches the remote image named by the operator. On success, mergeBitmap centres the download on
 * a 200 by 200 background, and the result goes to both image views. On a failed load or any error,
 * the circular view is hidden and the square view keeps the placeholder.
 */
package uz.ecma.ussd002.ui.main.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlin.math.roundToInt

import uz.ecma.domain.models.Operator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.BaseScreen

class OperatorPagerScreen() : BaseScreen(R.layout.pager_operator_fragment) {
    /** Kept in the arguments, so that a page the system makes again has its operator. */
    constructor(data: Operator) : this() {
        arguments = bundleOf("data" to data)
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the page was built only
     * through the no-argument constructor.
     */
    val data get() = requireArguments().getSerializable("data") as Operator

    @Inject
    lateinit var opImage: List<Bitmap>
    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        // Bitmaps are indexed by operator id minus one, so id 1 takes the first. This drawable is
        // both Glide's placeholder and the fallback in every failure path below.
        val placeHolder = BitmapDrawable(resources, opImage[data.id!! - 1])
        Glide.with(this).load("http://operator-assets.example/${data.image}").placeholder(placeHolder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    requireView().findViewById<AppCompatImageView>(R.id.operator_image).visibility =
                        View.VISIBLE
                    requireView().findViewById<CircleImageView>(R.id.operator_image1).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.operator_image)
                        .setImageDrawable(placeHolder)
                    // Returning true tells Glide the failure is handled, so it sets no error
                    // drawable of its own.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        val back = ContextCompat.getDrawable(context!!, R.drawable.operator_background)!!.toBitmap(200, 200, Bitmap.Config.ARGB_8888)
                        // Width over height of the download. A 400 by 200 image gives 2.0, so the
                        // foreground becomes 190 by 95 and is drawn 52 pixels from the top, since
                        // (200 - 95) / 2 uses integer division, which centres it vertically.
                        val proportion = resource!!.toBitmap().width.toFloat() / resource.toBitmap().height
                        val imageHeight = (190f / proportion).roundToInt()
                        val foregroundImage = resource.toBitmap(190, imageHeight, Bitmap.Config.ARGB_8888)
                        val bitmap = mergeBitmap(back, foregroundImage, ((200 - imageHeight) / 2).toFloat())
                        if (bitmap != null) {
                            requireView().findViewById<AppCompatImageView>(R.id.operator_image)
                                .setImageBitmap(bitmap)
                            // The circular view takes the same drawable, so both views show the
                            // merged picture.
                            requireView().findViewById<CircleImageView>(R.id.operator_image1)
                                .setImageDrawable(requireView().findViewById<AppCompatImageView>(R.id.operator_image).drawable)
                        } else {
                            requireView().findViewById<AppCompatImageView>(R.id.operator_image).visibility =
                                View.VISIBLE
                            requireView().findViewById<CircleImageView>(R.id.operator_image1).visibility =
                                View.GONE
                            requireView().findViewById<AppCompatImageView>(R.id.operator_image)
                                .setImageDrawable(placeHolder)
                        }
                    } catch (e: Exception) {
                        // Any failure while decoding or scaling, such as a null resource or a
                        // detached context, falls back to the placeholder just as a failed load
                        // does.
                        requireView().findViewById<AppCompatImageView>(R.id.operator_image).visibility =
                            View.VISIBLE
                        requireView().findViewById<CircleImageView>(R.id.operator_image1).visibility =
                            View.GONE
                        requireView().findViewById<AppCompatImageView>(R.id.operator_image)
                            .setImageDrawable(placeHolder)
                    }
                    // True keeps Glide from putting the raw resource into the target, because the
                    // merged bitmap has already been set by hand.
                    return true
                }

            })
            .into(requireView().findViewById<AppCompatImageView>(R.id.operator_image))
    }

    /**
     * Draws watermark over a copy of src, 5 pixels from the left and top pixels down. The result
     * takes src's size, so anything past its edges is cut off. Returns null if either bitmap is
     * null.
     */
    private fun mergeBitmap(src: Bitmap?, watermark: Bitmap?, top: Float): Bitmap? {
        if (src == null || watermark == null) {
            return null
        }
        val w = src.width
        val h = src.height
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        canvas.drawBitmap(watermark, 5f, top, null)
        canvas.save()
        canvas.restore()
        return result
    }
}
