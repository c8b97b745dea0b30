/*
 * Opens the URL from the doro_url string resource with an ACTION_VIEW intent, then finishes at
 * once, so the activity shows nothing itself.
 */
package tv.lorriria.lorriria;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 即座にwebサイトを開くだけアクティビティ
 */

public class DoroQuickWeb extends Activity{

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		Uri uri = Uri.parse( getString( R.string.doro_url ) );
        Intent intent = new Intent( Intent.ACTION_VIEW, uri );
        startActivity( intent );

		finish();
	}

}
