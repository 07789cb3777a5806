/*
 * Shows the box introduction screen, with two rows that leave the app. One opens the qualification
 * page through WebUtils. The other hands the video address to any app that handles ACTION_VIEW.
 * The layout is inflated after super.onCreate, so BaseActivity's presenter and receiver setup has
 * already run.
 */
package com.torderel.minicashbox

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.torderel.minicashbox.databinding.ActivityBoxIntroduceBinding
import com.torderel.minicashbox.utils.web.WebUtils

class BoxIntroduceActivity : BaseActivity() {
    private lateinit var binding: ActivityBoxIntroduceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoxIntroduceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lilQualificationSafety.setOnClickListener {
            WebUtils.navigateToH5PageByTordeRelOrHttp(QUALIFICATION_SAFETY_URL, this)
        }
        binding.lilVideoIntroduce.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The address is given as data so the system picks a viewer, such as a browser,
            // instead of an in-app page.
            intent.data = Uri.parse(VIDEO_INTRODUCE_URL)
            startActivity(intent)
        }
    }


    companion object {
        private const val QUALIFICATION_SAFETY_URL = "http://mms.cashbox.example/ktbao/3g/qualification.html"
        private const val VIDEO_INTRODUCE_URL = "https://h5.cashbox.example/3g/other/box-videos.html"
    }
}
