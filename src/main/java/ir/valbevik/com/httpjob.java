package ir.valbevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request and its result. The request is sent by httputils2service after the calling sub
 * returns, so headers and the timeout can still be set on _getrequest(). When it ends, JobDone is
 * raised on the target with this job, which also resumes a Wait For JobDone filtered on it.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.valbevik.com.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response = null;
public byte[] _body = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
// Set only once a reply arrives; it stays null when the server could not be reached.
_response = null;
_body = null;
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
httputils2service._submitjob(ba,this);
return "";
}
/**
 * A GET with URL-encoded query parameters given as name1, value1, name2, value2, ...
 */
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = null;
int _i = 0;
_sb = new StringBuilder();
_sb.append(_link);
if (_parameters.length>0) { 
_sb.append(_link.contains("?") ? "&" : "?");};
{
final int step4 = 2;
final int limit4 = (int) (_parameters.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (_i>0) { 
_sb.append("&");};
_sb.append(java.net.URLEncoder.encode(_parameters[_i],"UTF-8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i+1],"UTF-8"));
 }
};
return _download(_sb.toString());
}
/**
 * An input stream over the reply body.
 */
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return (anywheresoftware.b4a.objects.streams.File.InputStreamWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper(), new java.io.ByteArrayInputStream(_body == null ? new byte[0] : _body));
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/**
 * The reply body as UTF-8 text; empty when no reply arrived.
 */
public String  _getstring() throws Exception{
if (_body == null) { 
return "";};
return new String(_body,"UTF-8");
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * Posts the text as UTF-8. The content type is form data unless the caller sets another one.
 */
public String  _poststring(String _link,String _text) throws Exception{
_req.InitializePost2(_link,_text.getBytes("UTF-8"));
_req.SetContentType("application/x-www-form-urlencoded");
httputils2service._submitjob(ba,this);
return "";
}
public String  _release() throws Exception{
_body = null;
return "";
}
}
