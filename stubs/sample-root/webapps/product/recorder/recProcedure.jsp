<html><head><title>Classic Recorder</title></head>
<body><h3>Classic Recorder</h3>
<p>The controller's web recorder page (stand-in: the controller's recorder is not part of this build;
the page only answers, so that the program's Classic Recorder opens it).</p></body></html>
