/*
 * Builds a custom About dialog and also serves the app name with its version. Every
 * createAboutDialog and createAboutDialogV4 overload ends in the seven-argument
 * createAboutDialogV4, passing null for any description or listener it omits. That method inflates
 * doro_about_dialog and fills the app name, icon, two linked text views, a "designed by" line, a
 * description and the name with version. It then places the view in an AlertDialog built by
 * createDialogSetListener, which adds the OK button and the key handling. The dialog is returned
 * unshown, so the caller must show it.
 */
package jp.co.alneto.android.dorokuri.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 独自仕様のAbout画面作成ユーティリティクラス
 */

public class DoroAboutDialog {

	public static Dialog createAboutDialog(Context ctx
									,int appIconResId
									,String appName
									,String userName){
		return createAboutDialogV4(ctx,appIconResId,appName,userName,null,null,null);
	}
	public static Dialog createAboutDialog(Context ctx
									,int appIconResId
									,String appName
									,String userName
									,DialogInterface.OnClickListener okButtonDialogListener){
		return createAboutDialogV4(ctx,appIconResId,appName,userName,null,null,okButtonDialogListener);
	}
	public static Dialog createAboutDialog(Context ctx
	                                ,int appIconResId
	                                ,String appName
	                                ,String userName
	                                ,String appDescription
	                                ,DialogInterface.OnClickListener okButtonDialogListener){
		return createAboutDialogV4(ctx,appIconResId,appName,userName,appDescription,null,okButtonDialogListener);
	}
	public static Dialog createAboutDialog(Context ctx
			                        ,int appIconResId
			                        ,String appName
			                        ,String userName
			                        ,String appDescription){
		return createAboutDialogV4(ctx,appIconResId,appName,userName,appDescription,null,null);
	}

	/**
	 * Takes a second description that replaces appDescription on API 14 or later; with no
	 * listener, OK and Back just dismiss.
	 */
	public static Dialog createAboutDialogV4(Context ctx
		                        ,int appIconResId
		                        ,String appName
		                        ,String userName
		                        ,String appDescription
		                        ,String appDescriptionV4){
		return createAboutDialogV4(ctx,appIconResId,appName,userName,appDescription,appDescriptionV4,null);
	}
	public static Dialog createAboutDialogV4(Context ctx
			                        ,int appIconResId
			                        ,String appName
			                        ,String userName
			                        ,String appDescription
			                        ,String appDescriptionV4
			                        ,DialogInterface.OnClickListener okButtonDialogListener){

		// TextUtils.isEmpty treats null and "" alike, so both count as no description.
		boolean description_flg = false;
		boolean description_v4_flg = false;

		if( TextUtils.isEmpty(appDescription) == false){
			description_flg = true;
		}
		if( TextUtils.isEmpty(appDescriptionV4) == false){
			description_v4_flg = true;
		}

		//インフレータを取得
		LayoutInflater layoutInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; setView below makes the AlertDialog its container.
		View about_Dialog = layoutInflater.inflate(R.layout.doro_about_dialog, null);
		//App Name セット
		TextView aboutAppName_Textview = (TextView)about_Dialog.findViewById(R.id.aboutAppName);
		aboutAppName_Textview.setText(appName);

		//アイコン セット
		ImageView aboutIcon_imageview = (ImageView) about_Dialog.findViewById(R.id.appIcon);
		aboutIcon_imageview.setImageResource(appIconResId);

		//タオエリア セット
		TextView aboutDorokuriUrl_Textview = (TextView)about_Dialog.findViewById(R.id.aboutTaoareaDorokuriUrlTextview);
		// Linkify turns the pattern's matches in this view's text into links prefixed with the
		// given string resource, so the link target comes from that resource.
		Linkify.addLinks(aboutDorokuriUrl_Textview, Pattern.compile("")
				,ctx.getString(R.string.about_taoarea_dorokuri_url));

		//同上２
		TextView aboutTaoUrl_Textview = (TextView)about_Dialog.findViewById(R.id.aboutTaoareaTaoUrlTextview);
		Linkify.addLinks(aboutTaoUrl_Textview, Pattern.compile("")
				,ctx.getString(R.string.about_taoarea_tao_url));

		//ユーザエリア セット（「Designed by ○○」）
		String aboutByName = ctx.getString(R.string.about_designed_by) + " " + userName;
		TextView aboutUserName_Textview = (TextView)about_Dialog.findViewById(R.id.aboutUserareaTextview);
		aboutUserName_Textview.setText(aboutByName);

		//アプリ紹介エリア セット
		TextView aboutAppComment_Textview = (TextView)about_Dialog.findViewById(R.id.aboutAppDescription);
		// The v4 text wins on API 14 or later when present, otherwise appDescription is used when
		// present; for example, with both set on API 10, appDescription is shown.
		if( description_v4_flg && isNewerIceCreamSandwich() ){
			aboutAppComment_Textview.setText(appDescriptionV4);
		} else if( description_flg ){
			aboutAppComment_Textview.setText(appDescription);
		}
		// With neither description, GONE removes the view from the layout so it takes no space.
		if(description_flg == false && description_v4_flg == false){
			aboutAppComment_Textview.setVisibility(View.GONE);
		}

		//アプリバージョン セット
		TextView appName_version_Textview = (TextView)about_Dialog.findViewById(R.id.appname_version);
		// Shows the name with the version, built the same way as getApplicationFullName.
		appName_version_Textview.setText(getApplicationFullName(ctx,appName));

		//okボタン生成
		AlertDialog.Builder builder = createDialogSetListener(ctx,okButtonDialogListener);
		//viewを乗せる
		builder.setView(about_Dialog);
		//生成
		return builder.create();
	}

	private static boolean isNewerIceCreamSandwich(){
		// ICE_CREAM_SANDWICH is API level 14.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			return true;
		}
		return false;
	}

	//アプリフルネーム取得
	public static String getApplicationFullName(Context ctx, String appName){
		PackageManager pm = ctx.getPackageManager();
		String version_String = "";
		try {
			// Flag 0 requests no extra package details; only versionName is read.
			version_String = pm.getPackageInfo( ctx.getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// For example, appName "Foo" with versionName "1.2" gives "Foo 1.2"; if the lookup throws,
		// the result is "Foo " with a trailing space.
		return appName + " " + version_String;
	}

	// ボタンとリスナを指定したダイアログを返す 
	private static AlertDialog.Builder createDialogSetListener(Context ctx, DialogInterface.OnClickListener listener){
		
		//ダイアログを作成 
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);

		// Without a caller listener, OK gets a default one that only dismisses.
		if(listener != null){
			dialog.setPositiveButton(android.R.string.ok, listener);
		} else{
			dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}});
		}
		
		//ダイアログのキーリスナーをセット 
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			// Every key except Back is consumed (returns true). Back, once on key-up, runs the OK
			// listener with which 0, or dismisses, then returns false, leaving the event unconsumed.
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean ret = false;
				
				switch(keyCode){
					case KeyEvent.KEYCODE_BACK:
						// Back's key-down returns false without acting, so the action runs once
						// per press, on key-up.
						if(event.getAction() != KeyEvent.ACTION_UP){
							break;
						}
						if(listener != null){
							// Here which is 0, not BUTTON_POSITIVE (-1), so a listener shared with
							// OK can tell Back from the button.
							listener.onClick(dialog, 0);
						} else{
							dialog.dismiss();
						}
						break;
					default:
						// Consuming every other key keeps it from the dialog's own key handling.
						ret = true;
						break;
				}
				return ret;
			}});
		
		//生成したダイアログをリターン 
		return dialog;
	}

}
