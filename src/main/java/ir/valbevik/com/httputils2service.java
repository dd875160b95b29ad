package ir.valbevik.com;

import anywheresoftware.b4a.BA;

/**
 * Sends the requests of httpjob. Each job is sent on its own thread once the calling sub has
 * returned; the result is stored in the job and JobDone is raised on the job's target.
 */
public class httputils2service {
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static Class<?> getObject() {
	return httputils2service.class;
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
return "";
}
public static String  _submitjob(final anywheresoftware.b4a.BA _ba,final httpjob _job) throws Exception{
// Posting first lets the caller finish setting headers and the timeout on the request.
BA.handler.post(new Runnable() {
	public void run() {
		new Thread(new Runnable() {
			public void run() {
				_send(_job);
			}
		}).start();
	}
});
return "";
}
/**
 * Runs on the job's thread. Only a 2xx status is a success; the response, with its status code,
 * is kept for errors too.
 */
static void _send(httpjob _job) {
try {
_job._response = _hc.Send(_job._req);
_job._body = _job._response.getBody();
_job._success = _job._response.getStatusCode()>=200 && _job._response.getStatusCode()<300;
_job._errormessage = "";
if (_job._success == false) { 
_job._errormessage = new String(_job._body,"UTF-8");
if (_job._errormessage.length()==0) { 
_job._errormessage = "HTTP "+BA.NumberToString(_job._response.getStatusCode());};
 };
 } 
       catch (Exception e) {
_job._success = false;
_job._errormessage = e.toString();
 };
if (_job._target != null) { 
// The job's own BA has the job as events target, so the job is the sender that Wait For matches.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_job.ba,_job._target,"JobDone",(Object)(_job));};
}
}
