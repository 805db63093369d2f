/*
 * Turns a list selection into the chosen lock-screen background. The selected position is stored
 * in the shared static MyService.picNo, and the selected row's view gets the matching drawable.
 * The number is then appended to the picture table through SettingActivity.object_database2, so
 * LockScreenAppActivity can read it back as the latest row.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.view.View;
import android.widget.AdapterView;

     public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
     
       @Override
       public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
       {
            // Position n maps to picNo n and drawable b(n+1), so position 4 gives picNo 4 and b5.
            // Position 11 sets picNo but changes no background, and any other position leaves
            // picNo as it was.
            switch(pos)
       {
       case 0:
          
     
            MyService.picNo=0;
            view.setBackgroundResource(R.drawable.b1);
       break;
       case 1:
        MyService.picNo=1;
        view.setBackgroundResource(R.drawable.b2);
        break;
       case 2:
        MyService.picNo=2;
        view.setBackgroundResource(R.drawable.b3);
       break;
       case 3:
        MyService.picNo=3;
        view.setBackgroundResource(R.drawable.b4);
        break;
       case 4:
             MyService.picNo=4;
             view.setBackgroundResource(R.drawable.b5);
        break;
       case 5:
        MyService.picNo=5;
        view.setBackgroundResource(R.drawable.b6);
       break;
       case 6:
        MyService.picNo=6;
       view.setBackgroundResource(R.drawable.b7);
       break;
       case 7:
       MyService.picNo=7;
       view.setBackgroundResource(R.drawable.b8);
      break;
       case 8:
           MyService.picNo=8;
           view.setBackgroundResource(R.drawable.b9);
       break;
       case 9:
           MyService.picNo=9;
           view.setBackgroundResource(R.drawable.b10);
       break;
       case 10:
           MyService.picNo=10;
           view.setBackgroundResource(R.drawable.b11);
       break;
       case 11:
           MyService.picNo=11;
       break;
       }
            // Runs for every selection, including unmatched positions, so each call adds a new row
            // and picking the same image again adds a duplicate; readers take the last row.
            SettingActivity.object_database2.enter(MyService.picNo);
       }
     
       @Override
       public void onNothingSelected(AdapterView<?> arg0) 
       {
       }
    }
