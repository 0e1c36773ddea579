#!/usr/bin/env python3
"""Stand-in for YouTube's servers: an HTTP proxy on localhost (port: first argument, default 8089)
answering from the videos below for any host."""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit
from xml.sax.saxutils import escape

# id, title, caption track (a language, or asr: automatic), its lines
VIDEOS = [('dataScience', 'Data science', 'en', ['Data is everywhere', 'Tables & charts']),
          ('pastaRecipe', 'Pasta', 'it', ["Ecco l'acqua"]),
          ('gardenTour1', 'Garden tour', 'asr', ['my garden'])]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        q = dict(parse_qsl(url.query))
        words = q.get('search_query', '').lower().split()
        body = ''
        for id, title, track, lines in VIDEOS:
            if url.path == '/results' and words and all(w in title.lower() for w in words):
                body += '/watch?v=%s\n' % id
            elif q.get('v') != id:
                continue
            elif url.path == '/watch' and track == 'asr':
                body += '"ttsurl": "http:\\/\\/www.youtube.com\\/api\\/timedtext?v=%s"' % id
            elif q.get('type') == 'list' and track != 'asr':
                body += '<track lang_code="%s"/>' % track
            elif track == ('asr' if q.get('kind') == 'asr' else q.get('lang')):
                body += ''.join('<text>%s</text>' % escape(l, {"'": '&#39;', '"': '&quot;'}) for l in lines)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body.encode())


server = HTTPServer(('localhost', int(sys.argv[1]) if sys.argv[1:] else 8089), Handler)
print('Listening', flush=True)
server.serve_forever()
