package com.talrevo.chooseyourzombie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//the app's start: a menu that opens the story on the chapter of the button pushed
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
	//each button's tag is the chapter it starts; finishing the story comes back here
	public void choose(View v) {
		Intent intent = new Intent(this, Story.class);
		intent.putExtra("chapter", (String)v.getTag());
		startActivity(intent);
	}
}
