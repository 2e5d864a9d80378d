<html><head><title>URL Information</title></head>
<body><h3>URL Information</h3>
<p>The controller's page of a script's recorded URLs (dump/&lt;flow&gt;/url_info.list; stand-in: the page
only answers, so that the program's View &gt; URL Information opens it).</p></body></html>
