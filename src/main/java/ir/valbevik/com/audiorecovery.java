/*
 * Lets the user pick a device folder in the system folder picker, copies the audio files it holds
 * into the app's working audio directory, and reports counts back to the owning object.
 * _choosefolder blocks overlapping runs with _busy and reaches chooseAudioFolder by wrapping this
 * instance, which launches the picker. The result callback scans the folder on a background task
 * and raises native_finished with added, existing and rejected counts plus a failure flag.
 * native_finished clears _busy and forwards those values as a map to the owner's
 * AudioRecoveryFinished sub. _initialize must run first so the BA, the sub table and _owner are
 * set.
 */
package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import java.lang.reflect.Method;
import java.util.HashMap;

public class audiorecovery extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receives AudioRecoveryFinished; it is a placeholder Object until _initialize replaces it with
 * the parent.
 */
public Object _owner = null;
/**
 * True from a successful picker launch until native_finished runs, so a second _choosefolder call
 * in that window returns at once.
 */
public boolean _busy = false;
public b4a.example.dateutils _dateutils = null;
public ir.valbevik.com.main _main = null;
public ir.valbevik.com.ma _ma = null;
public ir.valbevik.com.mycod _mycod = null;
public ir.valbevik.com.sahifehshow _sahifehshow = null;
public ir.valbevik.com.wether _wether = null;
public ir.valbevik.com.aduio_act _aduio_act = null;
public ir.valbevik.com.quranpage _quranpage = null;
public ir.valbevik.com.sahifehlist _sahifehlist = null;
public ir.valbevik.com.tafsir _tafsir = null;
public ir.valbevik.com.listtafsir _listtafsir = null;
public ir.valbevik.com.salavatshomar _salavatshomar = null;
public ir.valbevik.com.abjad _abjad = null;
public ir.valbevik.com.accountsessionstore _accountsessionstore = null;
public ir.valbevik.com.act_matn _act_matn = null;
public ir.valbevik.com.apphealthmonitor _apphealthmonitor = null;
public ir.valbevik.com.apppreferences _apppreferences = null;
public ir.valbevik.com.audiostorage _audiostorage = null;
public ir.valbevik.com.azans _azans = null;
public ir.valbevik.com.azanstinng _azanstinng = null;
public ir.valbevik.com.clender _clender = null;
public ir.valbevik.com.crmconfig _crmconfig = null;
public ir.valbevik.com.donwloadall _donwloadall = null;
public ir.valbevik.com.download_servis _download_servis = null;
public ir.valbevik.com.estkharhe _estkharhe = null;
public ir.valbevik.com.favoriteayehs _favoriteayehs = null;
public ir.valbevik.com.firebasemessaging _firebasemessaging = null;
public ir.valbevik.com.form_buy _form_buy = null;
public ir.valbevik.com.khatme _khatme = null;
public ir.valbevik.com.khatmeaddpage _khatmeaddpage = null;
public ir.valbevik.com.listbookgrid _listbookgrid = null;
public ir.valbevik.com.listbooks _listbooks = null;
public ir.valbevik.com.listquranpage _listquranpage = null;
public ir.valbevik.com.listsubject _listsubject = null;
public ir.valbevik.com.loghtlist _loghtlist = null;
public ir.valbevik.com.myreciver _myreciver = null;
public ir.valbevik.com.namazghaza _namazghaza = null;
public ir.valbevik.com.nazrgiftactivity _nazrgiftactivity = null;
public ir.valbevik.com.note _note = null;
public ir.valbevik.com.playbackground _playbackground = null;
public ir.valbevik.com.playbackquranpage _playbackquranpage = null;
public ir.valbevik.com.purchasephonelogin _purchasephonelogin = null;
public ir.valbevik.com.qhablenam _qhablenam = null;
public ir.valbevik.com.search _search = null;
public ir.valbevik.com.send_problems _send_problems = null;
public ir.valbevik.com.serviceazan _serviceazan = null;
public ir.valbevik.com.setti _setti = null;
public ir.valbevik.com.settingspage _settingspage = null;
public ir.valbevik.com.showlinepage _showlinepage = null;
public ir.valbevik.com.showpagetaha _showpagetaha = null;
public ir.valbevik.com.showsubject _showsubject = null;
public ir.valbevik.com.showtafsir _showtafsir = null;
public ir.valbevik.com.starter _starter = null;
public ir.valbevik.com.supportchatactivity _supportchatactivity = null;
public ir.valbevik.com.supportfaqactivity _supportfaqactivity = null;
public ir.valbevik.com.tabirkhub _tabirkhub = null;
public ir.valbevik.com.viedos _viedos = null;
public ir.valbevik.com.weather _weather = null;
public ir.valbevik.com.widgetreciver _widgetreciver = null;
public ir.valbevik.com.widgets _widgets = null;
public ir.valbevik.com.wordsverse _wordsverse = null;
public ir.valbevik.com.ziartashura_act _ziartashura_act = null;
public ir.valbevik.com.b4xpages _b4xpages = null;
public ir.valbevik.com.b4xcollections _b4xcollections = null;
public ir.valbevik.com.httputils2service _httputils2service = null;
public ir.valbevik.com.xuiviewsutils _xuiviewsutils = null;
/**
 * Sub lookup table shared by all instances; the first instance fills it from this class by
 * reflection and later ones reuse it.
 */
private static HashMap<String,Method> htSubs;
private final void innerInitialize(final BA ba) throws Exception {

    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "ir.valbevik.com.audiorecovery");

        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // In shell mode class_globals is invoked directly by reflection, otherwise it is raised as an
    // event; either way _owner and _busy are reset here.
    if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", ir.valbevik.com.audiorecovery.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
}

public String  _choosefolder() throws Exception{
if (_busy) { 
if (true) return "";};
_busy = anywheresoftware.b4a.keywords.Common.True;
try { // chooseAudioFolder is reached through a JavaObject wrapping this class
anywheresoftware.b4j.object.JavaObject _picker = null;
_picker = new anywheresoftware.b4j.object.JavaObject();
_picker = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// The working directory is resolved now and captured by the picker callback as the copy target for
// every file.
_picker.RunMethod("chooseAudioFolder",new Object[]{(Object)(audiostorage._workingdirectory(getActivityBA()))});
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
// Only a launch failure clears _busy here; once the picker has started, native_finished is the one
// place that clears it.
_busy = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("انتخاب پوشه باز نشد؛ دوباره تلاش کنید."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _class_globals() throws Exception{
_owner = new Object();
_busy = false;
return "";
}
public String  _initialize(final anywheresoftware.b4a.BA _ba,Object _parent) throws Exception{
// innerInitialize runs class_globals, which sets _owner to a fresh Object, so the parent must be
// assigned after this call or it would be overwritten.
innerInitialize(_ba);
_owner = _parent;
return "";
}
public String  _native_finished(int _added,int _existing,int _rejected,boolean _failed) throws Exception{
_busy = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.objects.collections.Map _data = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
// If two files were copied, one was already present and one was refused, the owner gets added 2,
// existing 1, rejected 1, failed false; a cancelled picker arrives as added -1 with zero counts.
_data = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("added"),(Object)(_added),(Object)("existing"),(Object)(_existing),(Object)("rejected"),(Object)(_rejected),(Object)("failed"),(Object)(_failed)});
// The delayed call runs after the current event finishes, passing the map as the single argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_owner,"AudioRecoveryFinished",(Object)(_data));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Every name reports SubNotFound after recording the sender.
return BA.SubDelegator.SubNotFound;
}

  /**
   * Held in a field for the life of this instance; each chooseAudioFolder call replaces it.
   */
  private IOnActivityResult folderResult;
  public void chooseAudioFolder(final String targetDir) {
    final android.content.ContentResolver r = ba.context.getContentResolver();
    folderResult = new IOnActivityResult() {
      @Override
      public void ResultArrived(int resultCode, android.content.Intent data) {
        // Picker cancelled or returned no folder
        if (resultCode != android.app.Activity.RESULT_OK || data == null || data.getData() == null) {
          // A -1 in the added slot tells a cancel apart from a scan that found nothing; failed
          // stays false.
          ba.raiseEventFromDifferentThread(this, null, 0, "native_finished",
              false, new Object[]{-1, 0, 0, false});
          return;
        }
        final android.net.Uri tree = data.getData();
        // Copying runs off the UI thread; the array given before the Callable is the argument set
        // for native_finished if the task itself throws, reporting zero counts with failed true.
        BA.runAsync(ba, audiorecovery.this, "native_finished",
            new Object[]{0, 0, 0, true}, new java.util.concurrent.Callable<Object[]>() {
              public Object[] call() {
                int added = 0;
                int existing = 0;
                int rejected = 0;
                boolean failed = false;
                try {
                  // Lists only the direct children of the chosen folder; subfolders are not
                  // entered.
                  android.net.Uri root = android.provider.DocumentsContract.buildChildDocumentsUriUsingTree(
                      tree, android.provider.DocumentsContract.getTreeDocumentId(tree));
                  try (android.database.Cursor cursor = r.query(root, new String[]{
                      android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                      android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                      android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
                    // A null cursor means the provider gave nothing to scan, and that is reported
                    // as a failure with zero counts.
                    if (cursor == null)
                      return new Object[]{0, 0, 0, true};
                    while (cursor.moveToNext()) {
                      // Column 1 is the display name and column 0 the document id, following the
                      // projection order above.
                      String name = cursor.getString(1);
                      if (!safeAudioName(name))
                        continue;
                      java.io.File destination = new java.io.File(targetDir, name);
                      // A destination that already passes the audio check with a 1024 argument
                      // counts as existing and is left untouched, so running the restore again
                      // does not overwrite it.
                      if (audiostorage.isLikelyAudioFile(destination.getPath(), 1024)) {
                        existing++;
                        continue;
                      }
                      android.net.Uri doc = android.provider.DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0));
                      // A file that cannot be copied counts as rejected and the scan goes on
                      try (java.io.InputStream in = r.openInputStream(doc)) {
                        // A null stream or a false save counts as rejected without marking the run
                        // failed; only a thrown exception sets failed.
                        if (in != null && audiostorage.saveAudioStream(in, destination.getPath()))
                          added++;
                        else
                          rejected++;
                      } catch (Exception e) {
                        rejected++;
                        failed = true;
                      }
                    }
                  }
                } catch (Exception e) {
                  // An error outside a single copy ends the scan but keeps the counts gathered so
                  // far.
                  failed = true;
                  android.util.Log.w("QuranStorage", "Folder restore failed", e);
                }
                return new Object[]{added, existing, rejected, failed};
              }
            });
      }
    };
    android.content.Intent i = new android.content.Intent(
        "android.intent.action.OPEN_DOCUMENT_TREE");
    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
    i.addFlags(1);
    // The initial-location extra exists only from API 26, so older devices open the picker at its
    // default location.
    if (android.os.Build.VERSION.SDK_INT >= 26) {
      i.putExtra("android.provider.extra.INITIAL_URI",
          android.provider.DocumentsContract.buildDocumentUri(
              "com.android.externalstorage.documents", "primary:Download/quranmojtaba"));
    }
    // The result arrives in folderResult.ResultArrived.
    ba.startActivityForResult(folderResult, i);
  }

  // Accepts only plain file names (no path separators, not hidden) with a known audio extension.
  public static boolean safeAudioName(String name) {
    // The extension check is case-insensitive: "Track 01 (a).MP3" passes, while "a/b.mp3",
    // ".x.mp3" and "x.wav" fail; the character class also rejects any symbol outside letters,
    // digits, underscore, space, dot, parentheses and hyphen.
    return name != null && name.length() <= 180 && !name.startsWith(".")
        && name.indexOf('/') < 0 && name.indexOf('\\') < 0
        && name.matches("[\\p{L}\\p{N}_ .()-]+")
        && (name.toLowerCase(java.util.Locale.ROOT).endsWith(".qm")
        || name.toLowerCase(java.util.Locale.ROOT).endsWith(".mm")
        || name.toLowerCase(java.util.Locale.ROOT).endsWith(".mp3")
        || name.toLowerCase(java.util.Locale.ROOT).endsWith(".tf")
        || name.toLowerCase(java.util.Locale.ROOT).endsWith(".nm"));
  }
}
