package com.tortavex.connect.view.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.pdf_utils.PdfPagerAdapter;

import java.io.File;

/**
 * Shows a downloaded PDF one page per swipe. The extra under R.string.pdf_path holds the file
 * name, which CategoryDetailActivity downloaded into the external files directory.
 */
public class PDFReaderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileName = getIntent().getStringExtra(getString(R.string.pdf_path));
        setTitle(fileName);
        ViewPager viewPager = new ViewPager(this);
        setContentView(viewPager);
        viewPager.setAdapter(new PdfPagerAdapter(this, new File(getExternalFilesDir(null), fileName)));
    }
}
