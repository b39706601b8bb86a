/*
 * Sends a rating value and an entry id as a form-encoded POST on a new thread and passes the reply
 * text back to the activity. Ejecutar writes the shared rat and cid fields and then starts the
 * thread, so run sees those values, and each call overwrites both fields. Any failure is reported
 * as a toast on the UI thread.
 */
package org.bravilor.repararandroid;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GrabarRating implements Runnable {
String cid="";
String rat;
CatalogDetail_Activity activity;
  public GrabarRating(CatalogDetail_Activity activity) {
    this.activity = activity;
    StrictMode.ThreadPolicy p = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(p);
  }
  public void Ejecutar(String rating, String id){
    rat=rating;
    cid=id;
    Thread t = new Thread(this);
    t.start();
  }
  @Override
  public void run() {
    try {
      String url = "http://backend.example/grabarRating.php";
      URL dir = new URL(url);
      HttpURLConnection con = (HttpURLConnection) dir.openConnection();
      con.setRequestMethod("POST");
      // Each read waits at most 5000 ms.
      con.setReadTimeout(5000);
      // Both values are URL-encoded, e.g. rating "4.0" and id "12" give "rat=4.0&cid=12".
      String valores = "rat=" + URLEncoder.encode(rat, "UTF-8")+"&cid="+URLEncoder.encode(cid, "UTF-8");
      con.setDoOutput(true);
      DataOutputStream w = new DataOutputStream(con.getOutputStream());
      // writeBytes writes only the low byte of each char. The encoded body holds only ASCII
      // characters, so no information is lost.
      w.writeBytes(valores);
      w.flush();
      w.close();
      BufferedReader in=new BufferedReader(new InputStreamReader(con.getInputStream()));
      StringBuffer sb=new StringBuffer();
      // Lines are joined without their line breaks, so a reply of "ok" and "1" arrives as "ok1".
      for(;;){
        String aux=in.readLine();
        if(aux==null){break;}
        sb.append(aux);
      }
      activity.ReciveMensaje(sb.toString());
      in.close();
    } catch (Exception e) {
      // Toasts must be shown from the UI thread, so the failure message is posted there instead of
      // being shown from this worker thread.
      activity.runOnUiThread(() -> activity.showToast(activity.getString(R.string.conne_msg2)));
    }
  }
}
