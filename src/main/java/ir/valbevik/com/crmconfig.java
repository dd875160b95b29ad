package ir.valbevik.com;

import anywheresoftware.b4a.BA;

/**
 * Settings of the Central CRM client. They are read from the asset crm.properties (keys baseurl,
 * appslug and apikey) when the process starts; without the asset the client stays disabled.
 */
public class crmconfig {
public static String _baseurl = "";
public static String _market = "";
public static String _appslug = "";
public static String _variantapikey = "";
/**
 * The client is used only when both the server address and the variant key are set.
 */
public static boolean  _isready(anywheresoftware.b4a.BA _ba) throws Exception{
return _baseurl.trim().length()>0 && _variantapikey.trim().length()>0;
}
public static String  _process_globals() throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
_baseurl = "";
_market = "myket";
_appslug = "";
_variantapikey = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"crm.properties")) { 
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"crm.properties");
_baseurl = BA.ObjectToString(_settings.GetDefault((Object)("baseurl"),(Object)(""))).trim();
_appslug = BA.ObjectToString(_settings.GetDefault((Object)("appslug"),(Object)(""))).trim();
_variantapikey = BA.ObjectToString(_settings.GetDefault((Object)("apikey"),(Object)(""))).trim();
// URLs are built as baseurl + "/..." so a trailing slash is dropped.
while (_baseurl.endsWith("/")) {
_baseurl = _baseurl.substring((int) (0),(int) (_baseurl.length()-1));
 }
 };
return "";
}
}
