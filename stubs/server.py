#!/usr/bin/env python3
"""Stand-in for the app's backend (the real one can't be had here).

Serves the lists of data.json beside it: GET /<list>?field=value&... answers, as JSON, the items
of that list whose fields equal every given value. Usage: python3 stubs/server.py [port]; the
default port is the one in the app's base_url string resource.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        items = DATA.get(url.path.strip("/"))
        if items is None:
            self.send_error(404)
            return
        query = parse_qsl(url.query)
        found = [item for item in items if all(str(item.get(key)) == value for key, value in query)]
        body = json.dumps(found, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
