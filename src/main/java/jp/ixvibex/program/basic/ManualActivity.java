/*
 * Shows a built-in manual for the line-numbered BASIC-like language. A ListView built in code
 * lists the topic titles, and tapping one opens an AlertDialog with that topic's explanation and
 * sample program. The clicked position goes through showHelpAt to showHelpDialog. The switch there
 * picks the text by that index, so its cases 0 to 6 must follow the order of TITLES.
 */
package jp.ixvibex.program.basic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class ManualActivity extends AppCompatActivity {
  /**
   * The order is the link to the help text: position i in this array shows case i of
   * showHelpDialog. Inserting or moving a title without moving its case pairs titles with the
   * wrong text.
   */
  private static final String[] TITLES = {
      "Let's start",
      "Assignment",
      "PRINT",
      "INPUT",
      "IF",
      "GOTO",
      "DATA-READ"
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // No layout resource is used; the list itself is the whole content view.
    var listView = new ListView(this);
    var adapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
    // simple_list_item_1 shows each title as a single line of text.
    for (String title : TITLES) {
      adapter.add(title);
    }
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showHelpAt(ManualActivity.this, position);
      }
    });
    setContentView(listView);
  }

  /**
   * Package-visible entry point that forwards to the private dialog method for the given activity.
   * The click listener uses it with ManualActivity.this.
   */
  static void showHelpAt(ManualActivity activity, int position) {
    activity.showHelpDialog(position);
  }

  private void showHelpDialog(int position) {
    // A position outside 0 to 6 hits default and leaves the message empty, so the dialog shows
    // only the OK button.
    String message = "";
    switch (position) {
      case 0:
        message = "Let's write a basic-like program!\n"
            + "When you push run button, your device runs your program by 1 line at a time.\n"
            + "\n"
            + "Each line consists of a line number and command.\n"
            + "\n"
            + "10 A = 10\n"
            + "20 PRINT A";
        break;

      case 1:
        message = "If you want to assign some value to variables, write like this:\n"
            + "\n"
            + "10 A = 10\n"
            + "20 B = A + 10\n"
            + "30 PRINT B";
        break;

      case 2:
        message = "If you want to output some value or variables, write like this:\n"
            + "\n"
            + "10 A = 10\n"
            + "20 B = A + 10\n"
            + "30 PRINT \"B is \"\n"
            + "40 PRINT B";
        break;

      case 3:
        message = "If you want to let users input some value and assign to variables, write like this:\n"
            + "\n"
            + "10 INPUT \"Please input your age\" A\n"
            + "20 PRINT \"Your age is \"\n"
            + "30 PRINT A";
        break;

      case 4:
        message = "The format of IF statement is following:\n"
            + "<val> ::= variable | number\n"
            + "IF <val> [<|>|=] <val> THEN <lineNum> ELSE <lineNum>\n"
            + "\n"
            + "10 INPUT \"Please input your age\" A\n"
            + "20 IF A < 20 THEN 30 ELSE 40\n"
            + "30 PRINT \"Wow\"\n"
            + "40 PRINT \"Thanks\"\n";
        break;

      case 5:
        message = "If you want to jump, write like this:\n"
            + "\n"
            + "10 A = 10\n"
            + "20 GOTO 40\n"
            + "30 PRINT \"GREAT\"\n"
            + "40 PRINT \"Thanks\"\n";
        break;

      case 6:
        message = "You can assign a value by READ statement:\n"
                + "\n"
                + "10 READ A B\n"
                + "20 PRINT A\n"
                + "30 PRINT B\n"
                + "40 END\n"
                + "50 DATA \"AGE=\",27\n"
                + "\n"
                + "You can get the following outputs:\n"
                + "AGE=27\n"
                + "\n"
                + "Each data is separated by ','.";
        break;

      default:
        break;
    }

    // The OK listener does nothing itself; AlertDialog closes on a button click, which is all OK
    // has to do.
    new AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(
            "OK",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            })
        .create()
        .show();
  }
}
