/*
 * Locates, checks, restores and publishes downloaded audio files. _workingdirectory picks the
 * legacy folder on the external root when it exists and is writable, and otherwise a subfolder of
 * the app-specific external (or internal) directory. _ensureworkingfile makes a file available
 * there by accepting an existing copy, copying it from the legacy folder, or restoring it from the
 * public Download subfolder. _publishcompletedfile copies a finished file back to that public
 * folder: directly below API 29, and through MediaStore from API 29. Source and saved files are
 * screened by isLikelyAudioFile, and saveAudioStream writes to a temp file that
 * promoteDownloadedFile renames into place.
 */
package ir.valbevik.com;

import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class audiostorage {
    private static audiostorage mostCurrent = new audiostorage();
    /**
     * Both names are empty until _process_globals runs. _publicsubfolder names the folder under
     * the public Download directory and in the restore query's relative path; _workingsubfolder
     * names the folder under the app-specific base directory.
     */
    public static String _publicsubfolder = "";
    public static String _workingsubfolder = "";
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public main _main = null;
    public ma _ma = null;
    public mycod _mycod = null;
    public sahifehshow _sahifehshow = null;
    public wether _wether = null;
    public aduio_act _aduio_act = null;
    public quranpage _quranpage = null;
    public sahifehlist _sahifehlist = null;
    public tafsir _tafsir = null;
    public listtafsir _listtafsir = null;
    public salavatshomar _salavatshomar = null;
    public abjad _abjad = null;
    public accountsessionstore _accountsessionstore = null;
    public act_matn _act_matn = null;
    public apphealthmonitor _apphealthmonitor = null;
    public apppreferences _apppreferences = null;
    public azans _azans = null;
    public azanstinng _azanstinng = null;
    public clender _clender = null;
    public crmconfig _crmconfig = null;
    public donwloadall _donwloadall = null;
    public download_servis _download_servis = null;
    public estkharhe _estkharhe = null;
    public favoriteayehs _favoriteayehs = null;
    public firebasemessaging _firebasemessaging = null;
    public form_buy _form_buy = null;
    public khatme _khatme = null;
    public khatmeaddpage _khatmeaddpage = null;
    public listbookgrid _listbookgrid = null;
    public listbooks _listbooks = null;
    public listquranpage _listquranpage = null;
    public listsubject _listsubject = null;
    public loghtlist _loghtlist = null;
    public myreciver _myreciver = null;
    public namazghaza _namazghaza = null;
    public nazrgiftactivity _nazrgiftactivity = null;
    public note _note = null;
    public playbackground _playbackground = null;
    public playbackquranpage _playbackquranpage = null;
    public purchasephonelogin _purchasephonelogin = null;
    public qhablenam _qhablenam = null;
    public search _search = null;
    public send_problems _send_problems = null;
    public serviceazan _serviceazan = null;
    public setti _setti = null;
    public settingspage _settingspage = null;
    public showlinepage _showlinepage = null;
    public showpagetaha _showpagetaha = null;
    public showsubject _showsubject = null;
    public showtafsir _showtafsir = null;
    public starter _starter = null;
    public supportchatactivity _supportchatactivity = null;
    public supportfaqactivity _supportfaqactivity = null;
    public tabirkhub _tabirkhub = null;
    public viedos _viedos = null;
    public weather _weather = null;
    public widgetreciver _widgetreciver = null;
    public widgets _widgets = null;
    public wordsverse _wordsverse = null;
    public ziartashura_act _ziartashura_act = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
/**
 * Always throws a RuntimeException, so no instance object is handed out; callers use the static
 * methods.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Decides whether the legacy folder can serve as the working directory; both _workingdirectory and
 * _ensureworkingfile branch on this answer.
 */
public static boolean  _canuseexistinglegacydirectory(BA _ba) throws Exception{
try {
		// An empty file name makes File.Exists test the directory itself.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_legacydirectory(_ba),"") == false) { 
			return false;};
		anywheresoftware.b4a.phone.Phone _phone = new anywheresoftware.b4a.phone.Phone();
		// From API 30 the answer is the platform's all-files-access state, read reflectively from
		// Environment.isExternalStorageManager.
		if (_phone.getSdkVersion()>=30) { 
			anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
			_jo.InitializeStatic("android.os.Environment");
			return BA.ObjectToBoolean(_jo.RunMethod("isExternalStorageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));}
		else {
			// Below API 30 the result comes from serviceazan._rp.Check with the
			// WRITE_EXTERNAL_STORAGE name.
			return serviceazan._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE");}
		} 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);Common.LogImpl("842532875","Legacy audio folder unavailable: "+Common.LastException(_ba).getMessage(),0);
			// Any failure counts as an unusable folder, so callers fall back to the scoped
			// directory.
			return false;
		}
}
/**
 * Returns an empty string in every case; failures are only logged, so callers cannot tell from the
 * result whether the directory exists.
 */
public static String  _ensuredirectory(BA _ba,String _dir) throws Exception{
anywheresoftware.b4j.object.JavaObject _file1 = null;
try {
_file1 = new anywheresoftware.b4j.object.JavaObject();
_file1.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir)});
// Create the folder; only log when it still does not exist afterwards
if (_file1.RunMethod("exists",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.False)) && BA.ObjectToBoolean(_file1.RunMethod("mkdirs",(Object[])(anywheresoftware.b4a.keywords.Common.Null))) == false && _file1.RunMethod("exists",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
Common.LogImpl("842795015","Audio directory could not be created: "+_dir,0);
 };
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);Common.LogImpl("842795019","Audio directory creation failed: "+Common.LastException(_ba).getMessage(),0);
 };
return "";
}
/**
 * Tries three sources in order: a valid file already in the working directory, a valid copy in the
 * legacy folder that is copied across, and finally the public Download restore. Returns true once
 * one of them yields the file.
 */
public static boolean  _ensureworkingfile(BA _ba,String _filename) throws Exception{
String _workingdir = "";
String _legacydir = "";
_workingdir = _workingdirectory(_ba);
if (_isvalidfile(_ba,_workingdir,_filename)) { 
return anywheresoftware.b4a.keywords.Common.True;};
if (_canuseexistinglegacydirectory(_ba)) { 
_legacydir = _legacydirectory(_ba);
if (_isvalidfile(_ba,_legacydir,_filename)) { 
try {
// If the copy throws, the error is logged and control falls through to the public restore instead
// of failing outright.
anywheresoftware.b4a.keywords.Common.File.Copy(_legacydirectory(_ba),_filename,_workingdir,_filename);
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);Common.LogImpl("842598408","Legacy audio migration failed: "+Common.LastException(_ba).getMessage(),0);
 }
;};
 };
return _restorefrompublicdownloads(_ba,_filename,_workingdir);
}
/**
 * The lookup uses the application package name plus ".audiostorage", so it finds this class only
 * when that name is ir.valbevik.com. The same applies to the other reflective calls
 * here.
 */
public static boolean  _isvalidfile(BA _ba,String _dir,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".audiostorage");
// The 1024-byte minimum matches the floor isLikelyAudioFile enforces anyway.
return BA.ObjectToBoolean(_jo.RunMethod("isLikelyAudioFile",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_filename)),(Object)(1024)}));
}
/**
 * Fixed folder directly under the external storage root, independent of _workingsubfolder.
 */
public static String  _legacydirectory(BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/quranmojtabaa";
}
/**
 * Lower-cases with stringLocale before testing the extension, so "Sura.MP3" gives "audio/mpeg".
 * Every other name gets "application/octet-stream". _ba is not read, which is why publishAudio can
 * pass null.
 */
public static String  _mimefor(BA _ba,String _filename) throws Exception{
_filename = _filename.toLowerCase(anywheresoftware.b4a.keywords.Common.stringLocale);
if (_filename.endsWith(".mp3")) { 
return "audio/mpeg";
 };
return "application/octet-stream";
}
/**
 * Must run before any path is built, since the subfolder fields start empty.
 */
public static String  _process_globals() throws Exception{
_publicsubfolder = "quranmojtaba";
_workingsubfolder = "quranmojtaba";
return "";
}
/**
 * Copies a validated working file to the public Download subfolder. Returns false when the working
 * file fails validation or, below API 29, when the WRITE_EXTERNAL_STORAGE check fails. Copy errors
 * below API 29 are not caught here and propagate to the caller.
 */
public static boolean  _publishcompletedfile(BA _ba,String _filename) throws Exception{
String _workingdir = "";
String _publicdir = "";
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _bridge = null;
_workingdir = _workingdirectory(_ba);
if (_isvalidfile(_ba,_workingdir,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()<29) { 
if (serviceazan._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
_publicdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_publicsubfolder;
_ensuredirectory(_ba,_publicdir);
// When the working directory already is the public folder, the file is in place and copying onto
// itself is skipped.
if ((_workingdir).equals(_publicdir) == false) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_workingdir,_filename,_publicdir,_filename);};
return anywheresoftware.b4a.keywords.Common.True;
 };
// From API 29 the copy goes through publishAudio, reached by reflection with the process context
// as the Context argument.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".audiostorage");
_bridge = new anywheresoftware.b4j.object.JavaObject();
_bridge.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
return BA.ObjectToBoolean(_jo.RunMethod("publishAudio",new Object[]{(Object)(_bridge.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(_workingdir,_filename)),(Object)(_filename)}));
}
/**
 * Restores a file from the public Download subfolder into the working directory through
 * saveAudioStream, so the result is validated and written atomically. Below API 29 it reads the
 * file path directly; from API 29 it reads through MediaStore.
 */
public static boolean  _restorefrompublicdownloads(BA _ba,String _filename,String _workingdir) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
String _publicdir = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
boolean _done = false;
anywheresoftware.b4j.object.JavaObject _bridge = null;
anywheresoftware.b4j.object.JavaObject _resolver = null;
anywheresoftware.b4j.object.JavaObject _uripart = null;
Object _q = null;
anywheresoftware.b4j.object.JavaObject _cursor = null;
long _id = 0L;
anywheresoftware.b4j.object.JavaObject _cu = null;
Object _contenturi = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()<29) { 
if (serviceazan._rp.Check("android.permission.READ_EXTERNAL_STORAGE")==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
_publicdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_publicsubfolder;
if (_isvalidfile(_ba,_publicdir,_filename)) { 
// saveAudioStream does not close its input, so the stream is closed here after saving.
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_publicdir,_filename);
_done = _savecompletedstream(_ba,_in,_workingdir,_filename);
_in.Close();
return _done;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 };
try {
_bridge = new anywheresoftware.b4j.object.JavaObject();
_bridge.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
// The content resolver is taken from the process context and wrapped so its methods can be called
// reflectively.
_resolver = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bridge.RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_uripart = new anywheresoftware.b4j.object.JavaObject();
_uripart.InitializeStatic("android.provider.MediaStore$Downloads");
_q = _uripart.GetField("EXTERNAL_CONTENT_URI");
// Newest matching entry in the public Download folder
_cursor = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _resolver.RunMethod("query",new Object[]{(Object)(_q),(Object)(new String[]{"_id"}),(Object)("_display_name=? AND relative_path=?"),(Object)(new String[]{_filename,"Download/"+_publicsubfolder+"/"}),(Object)("_id DESC")}));
// moveToFirst returning false means no row matched, which leads to the else branch.
if (_cursor.IsInitialized() && (_cursor.RunMethod("moveToFirst",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))== false)) { 
// Column 0 is _id, the only column in the projection.
_id = BA.ObjectToLongNumber(_cursor.RunMethod("getLong",new Object[]{(Object)(0)}));
_cursor.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_cu = new anywheresoftware.b4j.object.JavaObject();
_cu.InitializeStatic("android.content.ContentUris");
// Appends the row id as a final path segment of the Downloads collection URI, for example id 42
// gives ".../42".
_contenturi = _cu.RunMethod("withAppendedId",new Object[]{(Object)(_q),(Object)(_id)});
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject((java.io.InputStream)(_resolver.RunMethod("openInputStream",new Object[]{_contenturi})));
_done = _savecompletedstream(_ba,_in,_workingdir,_filename);
_in.Close();
return _done;
 }else {
// The cursor is closed here as well, because the matching branch closed it before returning.
if (_cursor.IsInitialized()) { 
_cursor.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
return anywheresoftware.b4a.keywords.Common.False;
 }
 } 
       catch (Exception e37) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e37);Common.LogImpl("842729508","Public audio restore failed: "+Common.LastException(_ba).getMessage(),0);
// Query, open or copy failures all end as false after logging, so _ensureworkingfile reports the
// file as unavailable.
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Hands the underlying InputStream and the combined target path to saveAudioStream by reflection.
 * The caller keeps ownership of the stream and must close it.
 */
public static boolean  _savecompletedstream(BA _ba,anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in,String _dir,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".audiostorage");
return BA.ObjectToBoolean(_jo.RunMethod("saveAudioStream",new Object[]{(Object)(_in.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_filename))}));
}
/**
 * Returns the app-specific external files directory, or the internal directory when that cannot be
 * obtained.
 */
public static String  _scopedexternalbasedirectory(BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _bridge = null;
anywheresoftware.b4j.object.JavaObject _dir = null;
try {
_bridge = new anywheresoftware.b4j.object.JavaObject();
_bridge.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
// getExternalFilesDir(null) can return null when external storage is unavailable. The wrapper is
// then uninitialized and the method falls through to the internal directory.
_dir = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bridge.RunMethod("getExternalFilesDir",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Null)}));
if (_dir.IsInitialized()) { 
return BA.ObjectToString(_dir.RunMethod("getAbsolutePath",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));};
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);Common.LogImpl("842401799","Audio scoped directory unavailable: "+Common.LastException(_ba).getMessage(),0);
 };
return anywheresoftware.b4a.keywords.Common.File.getDirInternal();
}
/**
 * Called by every public entry point, so the legacy-versus-scoped choice is made afresh on each
 * call.
 */
public static String  _workingdirectory(BA _ba) throws Exception{
String _legacydir = "";
String _scopeddir = "";
_legacydir = _legacydirectory(_ba);
if (_canuseexistinglegacydirectory(_ba)) { 
return _legacydir;};
_scopeddir = anywheresoftware.b4a.keywords.Common.File.Combine(_scopedexternalbasedirectory(_ba),_workingsubfolder);
// The scoped subfolder is created on each call, so callers may write into it right away.
_ensuredirectory(_ba,_scopeddir);
return _scopeddir;
}
/**
 * Accepts a file when its first 64 KiB, after any ID3v2 tag, begins with a known container
 * signature or contains a plausible MPEG audio frame header.
 */
public static boolean isLikelyAudioFile(String path, int minBytes) {
    if (path == null || path.length() == 0) return false;
    File file = new File(path);
    // The size floor is at least 1024 bytes whatever minBytes says; a larger minBytes raises it.
    if (!file.isFile() || file.length() < Math.max(1024, minBytes)) return false;
    try (RandomAccessFile accessFile = new RandomAccessFile(file, "r")) {
        // Reads at most 64 KiB; shorter files are read whole, so the cast to int cannot overflow.
        byte[] bytes = new byte[(int) Math.min(64 * 1024, file.length())];
        int read = accessFile.read(bytes);
        // Twelve bytes is the longest signature tested below.
        if (read < 12) return false;
        // Skip an ID3v2 tag (synchsafe size, optional footer) before sniffing the header
        if (bytes[0] == 'I' && bytes[1] == 'D' && bytes[2] == '3') {
            int size = 0;
            // Each of header bytes 6 to 9 carries 7 bits (synchsafe). For example, 00 00 02 01
            // gives (2 << 7) | 1 = 257. A set high bit makes the tag invalid and the file is
            // rejected.
            for (int index = 6; index < 10; index++) {
                if ((bytes[index] & 0x80) != 0) return false;
                size = (size << 7) | (bytes[index] & 0x7f);
            }
            long skip = 10L + size;
            // Header flag bit 0x10 marks a 10-byte footer after the tag, so 257 becomes a skip of
            // 10 + 257 + 10 = 277.
            if ((bytes[5] & 0x10) != 0) skip += 10L;
            // Rejects a tag that leaves fewer than five bytes of audio after it.
            if (skip + 4L >= file.length()) return false;
            accessFile.seek(skip);
            read = accessFile.read(bytes);
        }
        if (read >= 12) {
            // ISO-8859-1 maps each byte to exactly one char, so string positions equal byte
            // offsets.
            String header = new String(bytes, 0, 12, StandardCharsets.ISO_8859_1);
            // Recognises Ogg, FLAC, RIFF/WAVE (bytes 8 to 11 are "WAVE") and the MP4 family
            // ("ftyp" at bytes 4 to 7).
            if (header.startsWith("OggS") || header.startsWith("fLaC")
                || (header.startsWith("RIFF") && header.endsWith("WAVE"))
                || header.substring(4, 8).equals("ftyp")) return true;
        }
        // Look for a plausible MPEG audio frame header
        for (int index = 0; index + 3 < read; index++) {
            int b1 = bytes[index] & 0xff;
            int b2 = bytes[index + 1] & 0xff;
            int b3 = bytes[index + 2] & 0xff;
            // Needs the 11-bit frame sync and rejects reserved version, layer, bitrate and
            // sample-rate codes. For example, FF FB 90 has version 3, layer 1, bitrate index 9 and
            // rate index 0, so it passes.
            if (b1 == 0xff && (b2 & 0xe0) == 0xe0
                && ((b2 >> 3) & 0x3) != 1 && ((b2 >> 1) & 0x3) != 0
                && (b3 >> 4) > 0 && (b3 >> 4) < 0xf && ((b3 >> 2) & 0x3) != 3) return true;
        }
        return false;
    } catch (Exception ignored) {
        // I/O errors are logged and treated as not audio.
        Log.w("QuranStorage", "audio validation failed", ignored);
        return false;
    }
}
/**
 * Moves a validated file to its final path and reports whether a valid audio file ends up there.
 */
public static boolean promoteDownloadedFile(String sourcePath, String finalPath) {
    File source = new File(sourcePath);
    File target = new File(finalPath);
    if (!isLikelyAudioFile(sourcePath, 1024)) return false;
    // A valid file already at the target is kept and the new source is discarded, so repeated
    // saves do not replace good data.
    if (isLikelyAudioFile(finalPath, 1024)) { source.delete(); return true; }
    // An invalid target is removed first because renameTo may not overwrite an existing file.
    if (target.exists() && !target.delete()) return false;
    // The target is checked again after the rename to confirm the moved file is still readable
    // audio.
    return source.renameTo(target) && isLikelyAudioFile(finalPath, 1024);
}
/**
 * Copies the stream into a temp file next to the target, then promotes it. The target is replaced
 * only by a complete, validated file, and the input stream is left open for the caller.
 */
public static boolean saveAudioStream(java.io.InputStream input, String finalPath) {
    File target = new File(finalPath);
    File temp = null;
    try {
        File directory = target.getParentFile();
        // Fails when the target has no parent, or when the parent is not a directory and cannot be
        // created.
        if (directory == null || !directory.isDirectory() && !directory.mkdirs()) return false;
        // Creating the temp file in the target's own directory keeps the later rename on one
        // filesystem.
        temp = File.createTempFile("audio-", ".part", directory);
        try (FileOutputStream output = new FileOutputStream(temp)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) output.write(buffer, 0, read);
            // Flushes the data to storage before promotion, so the renamed file is complete.
            output.getFD().sync();
        }
        return promoteDownloadedFile(temp.getPath(), finalPath);
    } catch (Exception ignored) {
        Log.w("QuranStorage", "Audio copy failed", ignored);
        return false;
    } finally {
        // Removes the temp file whenever promotion did not move it away, including after a failed
        // copy.
        if (temp != null && temp.exists()) temp.delete();
    }
}
/**
 * Publishes a local file into MediaStore Downloads under a fixed relative path. A byte-identical
 * existing copy is reused; otherwise a new entry is written and older entries with the same name
 * are deleted afterwards. Needs API 29, which _publishcompletedfile ensures.
 */
public static boolean publishAudio(android.content.Context context, String sourcePath, String fileName) {
    android.content.ContentResolver resolver = context.getContentResolver();
    android.net.Uri collection = android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    java.util.ArrayList<android.net.Uri> stale = new java.util.ArrayList<>();
    android.net.Uri created = null;
    try {
        // An identical published copy makes a new entry unnecessary
        try (android.database.Cursor cursor = resolver.query(collection, new String[]{android.provider.MediaStore.MediaColumns._ID},
            android.provider.MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + android.provider.MediaStore.MediaColumns.RELATIVE_PATH + "=? AND " +
                android.provider.MediaStore.MediaColumns.IS_PENDING + "=0", new String[]{fileName, "Download/quranmojtaba/"}, null)) {
            // Every finished entry with this name is remembered as stale, so it can be removed
            // once a new copy is published.
            while (cursor != null && cursor.moveToNext()) {
                android.net.Uri existing = android.content.ContentUris.withAppendedId(collection, cursor.getLong(0));
                stale.add(existing);
                try (java.io.InputStream existingInput = resolver.openInputStream(existing);
                    java.io.InputStream sourceInput = new java.io.FileInputStream(sourcePath)) {
                    // Returns before any insert when a published copy already matches byte for
                    // byte; unreadable entries are skipped.
                    if (equalAudioStreams(existingInput, sourceInput)) return true;
                } catch (Exception ignored) {}
            }
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, "Download/quranmojtaba/");
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, _mimefor(null, fileName));
        // The entry stays pending, hidden from other apps, until its bytes are fully written.
        values.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1);
        created = resolver.insert(collection, values);
        if (created == null) return false;
        try (java.io.InputStream input = new java.io.FileInputStream(sourcePath);
            java.io.OutputStream output = resolver.openOutputStream(created)) {
            if (output == null) throw new java.io.IOException("No public output stream");
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) output.write(buffer, 0, read);
        }
        values.clear();
        values.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0);
        // Clearing the pending flag must change exactly one row; any other count goes to the
        // cleanup path.
        if (resolver.update(created, values, null, null) != 1) throw new java.io.IOException("Publish failed");
        // Old entries are deleted only after the new one is visible, and a failed delete does not
        // undo the publish.
        for (android.net.Uri old : stale) { try { resolver.delete(old, null, null); } catch (Exception ignored) {} }
        return true;
    } catch (Exception ignored) {
        Log.w("QuranStorage", "Public backup unavailable", ignored);
        // Removes the half-written pending entry so a failed publish leaves no partial file
        // behind.
        if (created != null) { try { resolver.delete(created, null, null); } catch (Exception cleanup) {} }
        return false;
    } catch (Error error) {
        // The same cleanup runs for Errors, which are then rethrown rather than turned into false.
        if (created != null) { try { resolver.delete(created, null, null); } catch (Exception cleanup) {} }
        throw error;
    }
}

/**
 * Compares two streams byte by byte and returns true only when they have equal length and content.
 * A null stream, such as a failed openInputStream, counts as different.
 */
private static boolean equalAudioStreams(java.io.InputStream first, java.io.InputStream second) throws java.io.IOException {
    if (first == null || second == null) return false;
    java.io.BufferedInputStream firstBuffered = new java.io.BufferedInputStream(first);
    java.io.BufferedInputStream secondBuffered = new java.io.BufferedInputStream(second);
    int firstByte;
    while ((firstByte = firstBuffered.read()) != -1) {
        if (firstByte != secondBuffered.read()) return false;
    }
    // The second stream must also be exhausted; otherwise it is longer and the streams differ.
    return secondBuffered.read() == -1;
}
}
