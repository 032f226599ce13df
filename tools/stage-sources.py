#!/usr/bin/env python3
"""Stage the app's sources for the build (run by the pom's antrun step, generate-sources phase).

Usage: stage-sources.py SRC DEST INCLUDE_DIR STAYOUT_DIR [EXTRA_PATTERN]
  Empties DEST, then copies the .kt/.java files of SRC into DEST (same relative path) that a line of a
  *.txt file in INCLUDE_DIR names (a relative path or an fnmatch glob; '#' starts a comment) or that
  EXTRA_PATTERN (-Dtry=..., globs separated by ',') matches, less those a line of STAYOUT_DIR's files names
  unless EXTRA_PATTERN matches them.
  Plain file copies, no Ant patterns: file names such as Foo$invoke$$inlined$bar$2.java stay intact.
"""
import fnmatch, os, shutil, sys


def patterns(folder):
    out = []
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if name.endswith(".txt"):
            for line in open(os.path.join(folder, name), encoding="utf-8"):
                line = line.split("#", 1)[0].strip()
                if line:
                    out.append(line)
    return out


def matcher(pats):
    exact = {p for p in pats if not any(c in p for c in "*?[")}
    globs = [p for p in pats if p not in exact]
    return lambda f: f in exact or any(fnmatch.fnmatchcase(f, g) for g in globs)


src, dest, inc, out = sys.argv[1:5]
extra = [p for p in (sys.argv[5] if len(sys.argv) > 5 else "").split(",") if p.strip()]
wanted, tried, stay_out = matcher(patterns(inc)), matcher(extra), matcher(patterns(out))
files = []
for root, _, names in os.walk(src):
    for n in names:
        if n.endswith((".kt", ".java")):
            files.append(os.path.relpath(os.path.join(root, n), src))
kept = sorted(f for f in files if tried(f) or (wanted(f) and not stay_out(f)))
shutil.rmtree(dest, ignore_errors=True)
for f in kept:
    os.makedirs(os.path.join(dest, os.path.dirname(f)), exist_ok=True)
    shutil.copy2(os.path.join(src, f), os.path.join(dest, f))
print(f"stage-sources: {len(kept)} of {len(files)} files staged into {dest} "
      f"({sum(f.endswith('.kt') for f in kept)} .kt, {sum(f.endswith('.java') for f in kept)} .java)")
