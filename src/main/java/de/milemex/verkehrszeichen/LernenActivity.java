/*
 * Runs a flashcard quiz for traffic signs. On creation it parses five raw XML resources into the
 * shared ITEMS list, then shows a random sign's image with its title, number and description
 * hidden. The next button draws another random item and hides the text again, and the solve button
 * reveals it. The image is found by turning the item's number into a drawable name, and an ad
 * banner is loaded alongside.
 */
package de.milemex.verkehrszeichen;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LernenActivity extends ActionBarActivity {
    /**
     * Static, so it is shared by all instances and outlives the activity; addZeichen clears and
     * refills it on every onCreate.
     */
    public static List<vzListItem> ITEMS = new ArrayList<vzListItem>();
    Button buttonWeiter;
    Button buttonLoesen;
    TextView textviewTitle;
    TextView textviewBeschreibung;
    TextView textviewNummer;
    ImageView imageviewZeichen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lernen);

        // Gesamte Oberfläche nach Werbung durchsuchen und diese laden und anzeigen
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run before the random pick: if every parse fails, ITEMS is empty and nextInt(0)
        // throws IllegalArgumentException.
        addZeichen();
        textviewTitle = (TextView) findViewById(R.id.textView);
        textviewNummer = (TextView) findViewById(R.id.textView3);
        textviewBeschreibung = (TextView) findViewById(R.id.textView2);
        imageviewZeichen = (ImageView) findViewById(R.id.imageView3);
        // The answer text starts hidden so only the image is shown until the solve button is
        // pressed.
        textviewTitle.setVisibility(View.INVISIBLE);
        textviewBeschreibung.setVisibility(View.INVISIBLE);
        textviewNummer.setVisibility(View.INVISIBLE);
        Random RandomNumber = new Random();
        int r;
        // nextInt returns 0 to size-1, which is always a valid index into ITEMS.
        r = RandomNumber.nextInt(ITEMS.size());
        vzListItem item;
        item = ITEMS.get(r);
        textviewTitle.setText(item.getItemTitle());
        textviewNummer.setText(item.getItemNummer());
        textviewBeschreibung.setText(item.beschreibung);
        // Lowercases the number and replaces spaces, hyphens and dots with underscores, e.g. "AB
        // 1.2-3" becomes "ab_1_2_3"; getIdentifier returns 0 when no such drawable exists.
        int id = getResources().getIdentifier(item.getItemNummer().toLowerCase().replace(" ", "_").replace("-", "_").replace(".", "_"), "drawable", getPackageName());
        imageviewZeichen.setImageResource(id);
        buttonWeiter = (Button) findViewById(R.id.button5);

        // Repeats the onCreate selection steps and hides the text first, so a new sign never
        // appears with its answer showing.
        buttonWeiter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textviewTitle.setVisibility(View.INVISIBLE);
                textviewBeschreibung.setVisibility(View.INVISIBLE);
                textviewNummer.setVisibility(View.INVISIBLE);

                Random RandomNumber = new Random();
                int r;
                r = RandomNumber.nextInt(ITEMS.size());
                vzListItem item;
                item = ITEMS.get(r);
                textviewTitle.setText(item.getItemTitle());
                textviewNummer.setText(item.getItemNummer());
                textviewBeschreibung.setText(item.beschreibung);
                int id = getResources().getIdentifier(item.getItemNummer().toLowerCase().replace(" ", "_").replace("-", "_").replace(".", "_"), "drawable", getPackageName());
                imageviewZeichen.setImageResource(id);
            }
        });

        buttonLoesen = (Button) findViewById(R.id.button6);

        buttonLoesen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textviewTitle.setVisibility(View.VISIBLE);
                textviewBeschreibung.setVisibility(View.VISIBLE);
                textviewNummer.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Clearing first keeps a re-created activity from adding every entry a second time.
     */
    public void addZeichen() {
        ITEMS.clear();
        addVerkehrszeichen("0");
        addVerkehrszeichen("1");
        addVerkehrszeichen("2");
        addVerkehrszeichen("3");
        addVerkehrszeichen("4");
    }

    public void addVerkehrszeichen(String datei) {

        InputStream in = null;


        try {
            // Any key other than "0" to "4" falls back to the same resource as "4".
            if ("0".equals(datei)) {
                in = getResources().openRawResource(R.raw.v1);
            } else if ("1".equals(datei)) {
                in = getResources().openRawResource(R.raw.v2);

            } else if ("2".equals(datei)) {
                in = getResources().openRawResource(R.raw.v3);
            } else if ("3".equals(datei)) {
                in = getResources().openRawResource(R.raw.v4);
            } else if ("4".equals(datei)) {
                in = getResources().openRawResource(R.raw.v5);
            } else {
                in = getResources().openRawResource(R.raw.v5);
            }


            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(in);
            // Each "s" element is one sign; its child elements k, n, a and z become category,
            // number, title and description.
            NodeList nList = doc.getElementsByTagName("s");

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                System.out.println("\nCurrent Element :" + nNode.getNodeName());
                // The id is the element's index within this file only, so ids repeat across the
                // five files.
                String s = Integer.toString(temp);


                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // A missing child makes item(0) return null and getTextContent throw, which
                    // ends this file's loop; items already added stay in ITEMS.
                    ITEMS.add(new vzListItem(s,
                            eElement.getElementsByTagName("k").item(0).getTextContent(),
                            eElement.getElementsByTagName("n").item(0).getTextContent(),
                            eElement.getElementsByTagName("a").item(0).getTextContent(),
                            eElement.getElementsByTagName("z").item(0).getTextContent()));


                }
            }

        } catch (Exception e) {
            // Failures are only logged, so the remaining files are still loaded by addZeichen.
            e.printStackTrace();
        } finally {
            // Runs on success or failure, so the stream is closed either way.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lernen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
