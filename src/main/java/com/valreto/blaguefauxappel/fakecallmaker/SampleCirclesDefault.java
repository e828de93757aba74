/*
 * Shows a full-screen ViewPager filled by a MainPagerAdapter, with a circle page indicator tied to
 * it. requestWindowFeature runs before setContentView, as Android requires for window features.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

public class SampleCirclesDefault extends FragmentActivity {

	MainPagerAdapter sampleAdapter;
	ViewPager viewPager;
	ViewPagerListener pageIndicator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_circles);
		sampleAdapter=new MainPagerAdapter(getSupportFragmentManager());
		
		viewPager=(ViewPager)findViewById(R.id.pager);
		viewPager.setAdapter(sampleAdapter);
		
		
		pageIndicator=(CirclePageIndicator)findViewById(R.id.indicator);
		// Called after the adapter is attached, so the pager the indicator receives already has
		// its pages.
		pageIndicator.setViewPager(viewPager);
	}
}
