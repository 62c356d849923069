package com.talrevo.chooseyourzombie;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Story extends Activity {
	int currentpage;
	String text;
	String[] book;
	String chapter;
	int option1num;
	int option2num;
	int option3num;
	int option4num;
	int moral;
	int life;
	int money;
	String option1;
	String option2;
	Button choice1;
	Button choice2;
	Button choice3;
	Button choice4;
	TextView textbox;
	TextView scorebox;
	SharedPreferences sharedpreferences;
	ScrollView stroyscrollbar;
	Random rgen;
	 Resources res;
	 int break1;
	 int break2;
	 SharedPreferences.Editor editor;
	 int moralup;
	 int lifeup;
	 int moneyup;
	 private InterstitialAd interstitial;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_story);
		Log.d("Throwing error ", "before ad");

		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    // settup ad request
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	            .addTestDevice("YOUR_TEST_DEVICE_ID")
	            .build();
	    //genrator used to display ads randomly
	    rgen = new Random();
	    //laod ad request
	    interstitial.loadAd(adRequest);
	    
	    
	    Log.d("Throwing error ", "after ad");
	  //opens the shared preferences and their editor
		sharedpreferences = getSharedPreferences("MyPREFS", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
		Bundle extras = getIntent().getExtras();
		Log.d("Throwing error ", "after shared preferences");
		chapter = "zero"; //sets initial chapter
		choice1 = (Button)findViewById(R.id.optionone);
		choice1.setOnClickListener(onClickListener);
		choice2 = (Button)findViewById(R.id.optiontwo);
		choice2.setOnClickListener(onClickListener);
		choice3 = (Button)findViewById(R.id.optionthree);
		choice3.setOnClickListener(onClickListener);
		choice4 = (Button)findViewById(R.id.optionfour);
		choice4.setOnClickListener(onClickListener);
		//get info from selections made
		if (extras != null) {
			chapter = extras.getString("chapter");
		}
		//define string array of pages
		Resources res = this.getResources();
		//sets initial values and loads story based on users previous selections
		if(chapter.equals("one")){
			Log.d("button ", "one");
			book = res.getStringArray(R.array.a);
			currentpage = 0;
			// settup of scoring and hiding/ unhiding options textview elements
			choice3.setVisibility(View.GONE);
			choice4.setVisibility(View.VISIBLE);
			text = book[currentpage];
			// In chapter one the stat fields of page 0 are the starting totals, not changes. Later
			// pages add theirs in loadpage.
			moral =Integer.parseInt(text.substring((text.indexOf('[')+1),text.indexOf(']')));
			life = Integer.parseInt(text.substring((text.indexOf(']')+1),text.indexOf('^')));
			money = Integer.parseInt(text.substring((text.indexOf('^')+1),text.indexOf('%')));
		}
		if(chapter.equals("two")){
			Log.d("button ", "two");
			book = res.getStringArray(R.array.a);
			//grab users saved stats/page numbe
			moral = sharedpreferences.getInt("moral", 0);
			life  = sharedpreferences.getInt("life", 0);
			money = sharedpreferences.getInt("money", 0);
			currentpage = sharedpreferences.getInt("page", 0);
			// settup of scoring and hiding/ unhiding options textview elements
			choice3.setVisibility(View.GONE);
			choice4.setVisibility(View.VISIBLE);
			
		}
		if(chapter.equals("three")){
			Log.d("button ", "three");
			// Chapter three only offers the first button.
			book = res.getStringArray(R.array.c);
			// settup of scoring and hiding/ unhiding options textview elements
			choice2.setVisibility(View.GONE);
			choice3.setVisibility(View.GONE);
			choice4.setVisibility(View.GONE);
			currentpage = 0;
		}
		
		Log.d("Throwing error ", "after selecting chapter");
		//grab elements for displaying story, number of pages
		stroyscrollbar = (ScrollView)findViewById(R.id.storyscroll);
		textbox = (TextView)findViewById(R.id.stroytextbox);
		scorebox = (TextView)findViewById(R.id.topbox);
		
		// Every page string has the form text(n1)label1{n2}label2[radiation]health^food%. Each
		// field is cut with indexOf, which finds the first match, so the story text must not
		// contain any of ( ) { } [ ] ^ % and the markers must appear in that order. For "Go
		// on(5)Left{9}Right[2]-1^0%", option1num is 5, option2num is 9 and the stat fields are 2,
		// -1 and 0.
		text = book[currentpage];
		//identify current option selections for displayed story
		break1 = text.indexOf(')');
		break2 = text.indexOf('}');
		choice1.setText(text.substring((break1+1),text.indexOf('{')));
		choice2.setText(text.substring((break2+1),text.indexOf('[')));
		
		textbox.setText(text.substring(0,text.indexOf('(')));
		//cuts out the number associated with a page from the string
		String option1numtext = text.substring((text.indexOf('(')+1),text.indexOf(')'));
		Log.d("first option", "is = "+option1numtext);
		
		String option2numtext = text.substring((text.indexOf('{')+1),text.indexOf('}'));
		Log.d("second option", "is = "+option2numtext);
		//converts the string with the number to an Int
		option1num = Integer.parseInt(option1numtext);
		option2num =Integer.parseInt(option2numtext);
		//cuts out the score associated for each page and converts it to an Int 
		if(chapter.equals("one") || chapter.equals("three")){
			// Reads page 0's fields as absolute totals (in chapter one, the values already set above).
			moral = Integer.parseInt(text.substring((text.indexOf('[')+1),text.indexOf(']')));
			life = Integer.parseInt(text.substring((text.indexOf(']')+1),text.indexOf('^')));
			money =Integer.parseInt(text.substring((text.indexOf('^')+1),text.indexOf('%')));
		}
		
		// moral is shown as Radiation, life as Health and money as Food.
		scorebox.setText("Radiation:"+moral+"   Health:"+life+"   Food:"+money);
	}
	//display ad 50% of the time
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	    	// nextInt(2) returns 0 or 1, so a loaded ad is shown about half the time.
	    	int rnum = rgen.nextInt(2);
	    	if(rnum==0){
	    		interstitial.show();
	    	}
	    }
	  }
//loads the next page acordint to users select and displays new scoring and options
	public void loadpage(){
		//makes sure the there is a valid page attached to user selection
		if(option1num != 0){
		text = book[currentpage];
		
		break1 = text.indexOf(')');
		break2 = text.indexOf('}');
		choice1.setText(text.substring((break1+1),text.indexOf('{')));
		choice2.setText(text.substring((break2+1),text.indexOf('[')));
		
		String option1numtext = text.substring((text.indexOf('(')+1),text.indexOf(')'));
		Log.d("first option", "is = "+option1numtext);
		
		String option2numtext = text.substring((text.indexOf('{')+1),text.indexOf('}'));
		Log.d("second option", "is = "+option2numtext);
		
		option1num = Integer.parseInt(option1numtext);
		option2num =Integer.parseInt(option2numtext);
		// On later pages the stat fields are changes added to the running totals. For example, 40
		// health plus a field of -15 gives 25.
		moralup = Integer.parseInt(text.substring((text.indexOf('[')+1),text.indexOf(']')));
		lifeup = Integer.parseInt(text.substring((text.indexOf(']')+1),text.indexOf('^')));
		moneyup = Integer.parseInt(text.substring((text.indexOf('^')+1),text.indexOf('%')));
		//updates player scores 
		moral = moral+moralup;
		life = life +lifeup;
		money = money +moneyup;
		
		
		scorebox.setText("Radiation:"+moral+"   Health:"+life+"   Food:"+money);
		textbox.setText("");
		
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(chapter.equals("three") ? View.GONE : View.VISIBLE);
		//displays the scores a page will add or subtract, color coded for pos/neg
		if(moralup>0){
		textbox.append(Html.fromHtml("<font COLOR=\"#0d8a0d\">Your radiation level increases by: "+moralup +"</font><br>"));}
		if(lifeup>0){
		textbox.append(Html.fromHtml("<font COLOR=\"#0d8a0d\">Your health increases by: "+lifeup +"</font><br>"));}
		if(moneyup>0){
		textbox.append(Html.fromHtml("<font COLOR=\"#0d8a0d\">Your units of food increases by: "+moneyup +"</font><br>"));}
		if(moralup<0){
		textbox.append(Html.fromHtml("<font COLOR=\"#d60d0d\">Your radiation level decreases by: "+Math.abs(moralup) +"</font><br>"));}
		if(lifeup<0){
		textbox.append(Html.fromHtml("<font COLOR=\"#d60d0d\">Your health decreases by: "+Math.abs(lifeup) +"</font><br>"));}
		if(moneyup<0){
		textbox.append(Html.fromHtml("<font COLOR=\"#d60d0d\">Your units of food decreases by: "+Math.abs(moneyup) +"</font><br>"));}
	
		textbox.append(text.substring(0,text.indexOf('(')));
		}
		// saves the achivments into shared preferences, based on the page number reached
		if(currentpage ==124){
			editor.putString("F","The Farm");
			editor.commit();
			Toast.makeText(getBaseContext(), 
					"You have achived - The Farm", 
					Toast.LENGTH_LONG).show();
		}
		if(currentpage ==144){
			editor.putString("D","Destroyer");
			editor.commit();
			Toast.makeText(getBaseContext(), 
					"You have achived - Destroyer", 
					Toast.LENGTH_LONG).show();
		}
		if(currentpage ==174){
			editor.putString("S","Divide and save");
			editor.commit();
			Toast.makeText(getBaseContext(), 
					"You have achived - Divide and save", 
					Toast.LENGTH_LONG).show();
		}
		if(currentpage ==207){
			editor.putString("V","Hero");
			editor.commit();
			Toast.makeText(getBaseContext(), 
					"You have achived - Hero", 
					Toast.LENGTH_LONG).show();
		}
		if(currentpage ==205){
			editor.putString("H","Happily ever after");
			editor.commit();
			Toast.makeText(getBaseContext(), 
					"You have achived - Happily ever after", 
					Toast.LENGTH_LONG).show();
		}
		//checks for game ending and diasblels the rest of the page unless user goes to menu
		//checks to see if player has met game critira for death by events 
		if(life<=0){
			
			// These three end conditions must stay in step with the save guard in onClick. Each
			// one sets option1num to 0, so the first button then closes the story.
			choice2.setVisibility(View.GONE);
			choice1.setText("The end");
			option1num = 0;
			textbox.append(" \nYour health has deterioated and you have died!");
		}
		if(money <=0){
			choice2.setVisibility(View.GONE);
			choice1.setText("The end");
			option1num = 0;
			textbox.append(" \nYou are out of food! \nYou end up starving to death!");
		}
		if(moral>=99){
			choice2.setVisibility(View.GONE);
			choice1.setText("The end");
			option1num = 0;
			textbox.append(" \nYou have been exposed to too much radiation. Radiation has made you too weak to continue on, you colapse and pass away!");
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.story, menu);
		return true;
	}

	@Override
	public void onResume() {
	    super.onResume();  // Always call the superclass method first
	}

	@Override
	public void onPause() {
	    super.onPause();  // Always call the superclass method first
	}
//display ad when app closes 
	@Override
	public void onDestroy() {
	    // The ad is offered before super.onDestroy tears the activity down.
	    displayInterstitial();
	    super.onDestroy();
	}
	//listens for user input and takes actions based on what buttons the user pushes
	private View.OnClickListener onClickListener = 
		    new View.OnClickListener() {
		
		public void onClick(View v) {
			if (v.getId() ==R.id.optionone){
			//checks for game ending 
				if(option1num ==0){
					currentpage =0;
					finish();
				}
				//loads the next page based on user input
				currentpage = option1num;
				loadpage();
			//loads the next page based on user selection	
			}else if(v.getId() == R.id.optiontwo){
				currentpage = option2num;
				loadpage();
			}else if(v.getId()==R.id.optionthree){
				currentpage = option3num;
				loadpage();
			}
			if(v.getId() == R.id.optionfour){
				//saves game if game is not over
				 if(option1num !=0 && life > 0 && money >0 && moral < 99){
					 editor.putString("C","Chapter 2 unlocked");
						editor.commit();
					 editor.putInt("moral", moral);
					 editor.commit();
					 editor.putInt("life", life);
					 editor.commit();
					 editor.putInt("money", money);
					 editor.commit();
					 editor.putInt("page", currentpage);
					 editor.commit();
					 Toast.makeText(getBaseContext(), 
								"Your current stats and page have been saved.", 
								Toast.LENGTH_LONG).show();
				 }else{//blocks game from being saved if game is over
					 Toast.makeText(getBaseContext(), 
								"You are unable to save at the moment.", 
								Toast.LENGTH_LONG).show();
				 }
			}		
			if(option1num ==0){
				//hides buttons if game is over unless story is the end of the current game
				choice2.setVisibility(View.GONE);
				choice1.setText("The end");
				// In chapter three the final button is labelled as a way back to the menu.
				if(chapter.equals("three")){
					choice1.setText("Main menu");
				}
				
			}
			//scrolls the screen with updated text back to top of textscreen
			stroyscrollbar.postDelayed(new Runnable() {
				public void run(){
					stroyscrollbar.smoothScrollTo(0, 0);
				}
			},600);
		}
	};
}
