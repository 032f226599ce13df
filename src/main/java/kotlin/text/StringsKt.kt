/*
 * Forwards each call to a Kotlin standard-library operation on strings, char sequences, byte
 * arrays or string builders, fixing some arguments (case sensitivity, pad character, fallback
 * result) so each entry point has one fixed signature. Several functions take a defaultMask whose
 * set bits replace the passed argument with the library default; the caller sets a bit rather than
 * passing a special value. One function builds a newline-joined table in which each line holds a
 * media type, a comma, and space-separated extensions; its first line is empty and it includes a
 * line starting with '#'. No function keeps state, so calls may come in any order. The two file
 * annotations make these top-level functions part of the JVM multifile facade class StringsKt.
 */
@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("StringsKt")

package kotlin.text

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.ui.text.AnnotatedString
import java.io.IOException

/**
 * Returns whether string ends with suffix, comparing characters case-sensitively because
 * ignoreCase is left at its default of false. An empty suffix always matches, so A("x", "") is
 * true.
 */
public fun A(string: String, suffix: String): Boolean {
    return string.endsWith(suffix)
}

public fun B(string: String?, other: String?): Boolean {
    // This is the nullable String equals extension, not Any.equals. Two nulls compare equal, a
    // null and a non-null give false, and the comparison is case-sensitive, so B("Abc", "abc") is
    // false.
    return string.equals(other, false)
}

public fun C(string: String): IntRange {
    // The range runs from 0 to length - 1. For an empty string it is 0..-1, which holds no
    // elements, so a for-loop over it runs zero times.
    return string.indices
}

// Bits of defaultMask select the library's default for the matching argument.
public fun D(sequence: CharSequence, char: Char, startIndex: Int, defaultMask: Int): Int {
    // Only bit 2 is tested, and it forces the search to begin at 0. With mask 2 and startIndex 7,
    // the whole sequence is searched. Matching is always case-sensitive. The result is -1 when the
    // char is absent, and also when the start lies past the end of the sequence.
    return sequence.indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex, false)
}

// Bits of defaultMask select the library's default for the matching argument.
public fun E(sequence: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, defaultMask: Int): Int {
    // Bit 2 makes the search start at index 0, and bit 4 forces a case-sensitive match. With mask
    // 6, both arguments passed in are ignored. The result is the index of the first character of
    // the earliest match at or after the start, or -1 if there is none.
    return sequence.indexOf(
        string,
        if ((defaultMask and 2) != 0) 0 else startIndex,
        if ((defaultMask and 4) != 0) false else ignoreCase
    )
}

public fun F(sequence: CharSequence, chars: CharArray, startIndex: Int): Int {
    // Returns the first index at or after startIndex holding any char from chars, compared
    // case-sensitively, or -1. An empty array never matches, so the result is then -1. For
    // F("a,b;c", [';', ','], 0) the result is 1.
    return sequence.indexOfAny(chars, startIndex)
}

// Bits of defaultMask select the library's default for the matching argument.
public fun G(string: String, char: Char, startIndex: Int, defaultMask: Int): Int {
    // Searches backwards from startIndex for the last occurrence at or before it. Bit 2 replaces
    // startIndex with lastIndex, so the whole string is searched. For "a.b.c" and '.', mask 2
    // gives 3, while startIndex 2 without the bit gives 1. An empty string has lastIndex -1 and
    // yields -1.
    return string.lastIndexOf(char, if ((defaultMask and 2) != 0) string.lastIndex else startIndex, false)
}

public fun H(string: String, other: String): Int {
    // Case-sensitive search from the end of the string for the start of the last whole occurrence
    // of other. For "a/b/c" and "/" the result is 3. When other does not occur, the result is -1.
    return string.lastIndexOf(other)
}

/**
 * Returns a [Sequence] of all mime types.
 */
public fun I(): Sequence<String> = ("\n" + 
        "application/acad,dwg\n" + 
        "application/andrew-inset,ez\n" + 
        "application/applixware,aw\n" + 
        "application/arj,arj\n" + 
        "application/atom+xml,atom\n" + 
        "application/atomcat+xml,atomcat\n" + 
        "application/atomsvc+xml,atomsvc\n" + 
        "application/base64,mm mme\n" + 
        "application/binhex,hqx\n" + 
        "application/binhex4,hqx\n" + 
        "application/book,boo book\n" + 
        "application/ccxml+xml,ccxml\n" + 
        "application/cdf,cdf\n" + 
        "application/cdmi-capability,cdmia\n" + 
        "application/cdmi-container,cdmic\n" + 
        "application/cdmi-domain,cdmid\n" + 
        "application/cdmi-object,cdmio\n" + 
        "application/cdmi-queue,cdmiq\n" + 
        "application/clariscad,ccad\n" + 
        "application/commonground,dp\n" + 
        "application/cu-seeme,cu\n" + 
        "application/davmount+xml,davmount\n" + 
        "application/drafting,drw\n" + 
        "application/dsptype,tsp\n" + 
        "application/dssc+der,dssc\n" + 
        "application/dssc+xml,xdssc\n" + 
        "application/dxf,dxf\n" + 
        "application/emma+xml,emma\n" + 
        "application/envoy,evy\n" + 
        "application/epub+zip,epub\n" + 
        "application/excel,xl xla xlb xlc xld xlk xll xlm xls xlt xlv xlw\n" + 
        "application/exi,exi\n" + 
        "application/font-tdpfr,pfr\n" + 
        "application/fractals,fif\n" + 
        "application/freeloader,frl\n" + 
        "application/futuresplash,spl\n" + 
        "application/gnutar,tgz\n" + 
        "application/groupwise,vew\n" + 
        "application/gzip,gz gzip\n" + 
        "application/hlp,hlp\n" + 
        "application/hta,hta\n" + 
        "application/hyperstudio,stk\n" + 
        "application/i-deas,unv\n" + 
        "application/iff,iff\n" + 
        "application/iges,iges igs\n" + 
        "application/inf,inf\n" + 
        "application/ipfix,ipfix\n" + 
        "application/java,class\n" + 
        "application/java-archive,jar\n" + 
        "application/java-byte-code,class\n" + 
        "application/java-serialized-object,ser\n" + 
        "application/java-vm,class\n" + 
        "application/json,json\n" + 
        "application/lha,lha\n" + 
        "application/lzx,lzx\n" + 
        "application/macbinary,bin\n" + 
        "application/mac-binary,bin\n" + 
        "application/mac-binhex,hqx\n" + 
        "application/mac-binhex40,hqx\n" + 
        "application/mac-compactpro,cpt\n" + 
        "application/mads+xml,mads\n" + 
        "application/manifest+json,webmanifest\n" + 
        "application/marc,mrc\n" + 
        "application/marcxml+xml,mrcx\n" + 
        "application/mathematica,ma\n" + 
        "application/mathml+xml,mathml\n" + 
        "application/mbedlet,mbd\n" + 
        "application/mbox,mbox\n" + 
        "application/mcad,mcd\n" + 
        "application/mediaservercontrol+xml,mscml\n" + 
        "application/metalink4+xml,meta4\n" + 
        "application/mets+xml,mets\n" + 
        "application/mime,aps\n" + 
        "application/mods+xml,mods\n" + 
        "application/mp21,m21\n" + 
        "application/mspowerpoint,pot pps ppt ppz\n" + 
        "application/msword,doc dot w6w wiz word\n" + 
        "application/mswrite,wri\n" + 
        "application/mxf,mxf\n" + 
        "application/netmc,mcp\n" + 
        "application/octet-stream,a arc arj bin com dump exe keychain lzh lzx o psd saveme sdf uu zoo\n" + 
        "application/oda,oda\n" + 
        "application/oebps-package+xml,opf\n" + 
        "application/ogg,ogx\n" + 
        "application/onenote,onetoc\n" + 
        "application/patch-ops-error+xml,xer\n" + 
        "application/pdf,pdf\n" + 
        "application/pgp-encrypted,\n" + 
        "application/pgp-keys,key\n" + 
        "application/pgp-signature,pgp\n" + 
        "application/pics-rules,prf\n" + 
        "application/pkcs-12,p12\n" + 
        "application/pkcs-crl,crl\n" + 
        "application/pkcs10,p10\n" + 
        "application/pkcs7-mime,p7c p7m\n" + 
        "application/pkcs7-signature,p7s\n" + 
        "application/pkcs8,p8\n" + 
        "application/pkix-attr-cert,ac\n" + 
        "application/pkix-cert,cer crt\n" + 
        "application/pkix-crl,crl\n" + 
        "application/pkix-pkipath,pkipath\n" + 
        "application/pkixcmp,pki\n" + 
        "application/pls+xml,pls\n" + 
        "application/postscript,ai eps ps\n" + 
        "application/powerpoint,ppt\n" + 
        "application/pro_eng,part prt\n" + 
        "application/prs.cww,cww\n" + 
        "application/pskc+xml,pskcxml\n" + 
        "application/rdf+xml,rdf\n" + 
        "application/reginfo+xml,rif\n" + 
        "application/relax-ng-compact-syntax,rnc\n" + 
        "application/resource-lists+xml,rl\n" + 
        "application/resource-lists-diff+xml,rld\n" + 
        "application/ringing-tones,rng\n" + 
        "application/rls-services+xml,rs\n" + 
        "application/rsd+xml,rsd\n" + 
        "application/rss+xml,rss\n" + 
        "application/rtf,rtf rtx\n" + 
        "application/sbml+xml,sbml\n" + 
        "application/scvp-cv-request,scq\n" + 
        "application/scvp-cv-response,scs\n" + 
        "application/scvp-vp-request,spq\n" + 
        "application/scvp-vp-response,spp\n" + 
        "application/sdp,sdp\n" + 
        "application/sea,sea\n" + 
        "application/set,set\n" + 
        "application/set-payment-initiation,setpay\n" + 
        "application/set-registration-initiation,setreg\n" + 
        "application/shf+xml,shf\n" + 
        "application/sla,stl\n" + 
        "application/smil+xml,smi\n" + 
        "application/solids,sol\n" + 
        "application/sounder,sdr\n" + 
        "application/sparql-query,rq\n" + 
        "application/sparql-results+xml,srx\n" + 
        "application/srgs+xml,grxml\n" + 
        "application/srgs,gram\n" + 
        "application/sru+xml,sru\n" + 
        "application/ssml+xml,ssml\n" + 
        "application/step,step stp\n" + 
        "application/streamingmedia,ssm\n" + 
        "application/tei+xml,tei\n" + 
        "application/thraud+xml,tfi\n" + 
        "application/timestamped-data,tsd\n" + 
        "application/toolbook,tbk\n" + 
        "application/vda,vda\n" + 
        "application/vnd.3gpp.pic-bw-large,plb\n" + 
        "application/vnd.3gpp.pic-bw-small,psb\n" + 
        "application/vnd.3gpp.pic-bw-var,pvb\n" + 
        "application/vnd.3gpp2.tcap,tcap\n" + 
        "application/vnd.3m.post-it-notes,pwn\n" + 
        "application/vnd.accpac.simply.aso,aso\n" + 
        "application/vnd.accpac.simply.imp,imp\n" + 
        "application/vnd.acucobol,acu\n" + 
        "application/vnd.acucorp,atc\n" + 
        "application/vnd.adobe.air-application-installer-package+zip,air\n" + 
        "application/vnd.adobe.fxp,fxp\n" + 
        "application/vnd.adobe.xdp+xml,xdp\n" + 
        "application/vnd.adobe.xfdf,xfdf\n" + 
        "application/vnd.ahead.space,ahead\n" + 
        "application/vnd.airzip.filesecure.azf,azf\n" + 
        "application/vnd.airzip.filesecure.azs,azs\n" + 
        "application/vnd.amazon.ebook,azw\n" + 
        "application/vnd.americandynamics.acc,acc\n" + 
        "application/vnd.amiga.ami,ami\n" + 
        "application/vnd.android.package-archive,apk\n" + 
        "application/vnd.anser-web-certificate-issue-initiation,cii\n" + 
        "application/vnd.anser-web-funds-transfer-initiation,fti\n" + 
        "application/vnd.antix.game-component,atx\n" + 
        "application/vnd.apple.installer+xml,mpkg\n" + 
        "application/vnd.apple.mpegurl,m3u8\n" + 
        "application/vnd.apple.pages,pages\n" + 
        "application/vnd.aristanetworks.swi,swi\n" + 
        "application/vnd.audiograph,aep\n" + 
        "application/vnd.blueice.multipass,mpm\n" + 
        "application/vnd.bmi,bmi\n" + 
        "application/vnd.businessobjects,rep\n" + 
        "application/vnd.chemdraw+xml,cdxml\n" + 
        "application/vnd.chipnuts.karaoke-mmd,mmd\n" + 
        "application/vnd.cinderella,cdy\n" + 
        "application/vnd.claymore,cla\n" + 
        "application/vnd.cloanto.rp9,rp9\n" + 
        "application/vnd.clonk.c4group,c4g\n" + 
        "application/vnd.cluetrust.cartomobile-config,c11amc\n" + 
        "application/vnd.cluetrust.cartomobile-config-pkg,c11amz\n" + 
        "application/vnd.commonspace,csp\n" + 
        "application/vnd.contact.cmsg,cdbcmsg\n" + 
        "application/vnd.cosmocaller,cmc\n" + 
        "application/vnd.crick.clicker,clkx\n" + 
        "application/vnd.crick.clicker.keyboard,clkk\n" + 
        "application/vnd.crick.clicker.palette,clkp\n" + 
        "application/vnd.crick.clicker.template,clkt\n" + 
        "application/vnd.crick.clicker.wordbank,clkw\n" + 
        "application/vnd.criticaltools.wbs+xml,wbs\n" + 
        "application/vnd.ctc-posml,pml\n" + 
        "application/vnd.cups-ppd,ppd\n" + 
        "application/vnd.curl.car,car\n" + 
        "application/vnd.curl.pcurl,pcurl\n" + 
        "application/vnd.data-vision.rdz,rdz\n" + 
        "application/vnd.denovo.fcselayout-link,fe_launch\n" + 
        "application/vnd.dna,dna\n" + 
        "application/vnd.dolby.mlp,mlp\n" + 
        "application/vnd.dpgraph,dpg\n" + 
        "application/vnd.dreamfactory,dfac\n" + 
        "application/vnd.dvb.ait,ait\n" + 
        "application/vnd.dvb.service,svc\n" + 
        "application/vnd.dynageo,geo\n" + 
        "application/vnd.ecowin.chart,mag\n" + 
        "application/vnd.enliven,nml\n" + 
        "application/vnd.epson.esf,esf\n" + 
        "application/vnd.epson.msf,msf\n" + 
        "application/vnd.epson.quickanime,qam\n" + 
        "application/vnd.epson.salt,slt\n" + 
        "application/vnd.epson.ssf,ssf\n" + 
        "application/vnd.eszigno3+xml,es3\n" + 
        "application/vnd.ezpix-album,ez2\n" + 
        "application/vnd.ezpix-package,ez3\n" + 
        "application/vnd.fdf,fdf\n" + 
        "application/vnd.fdsn.seed,seed\n" + 
        "application/vnd.flographit,gph\n" + 
        "application/vnd.fluxtime.clip,ftc\n" + 
        "application/vnd.framemaker,fm\n" + 
        "application/vnd.fsc.weblaunch,fsc\n" + 
        "application/vnd.fujitsu.oasys,oas\n" + 
        "application/vnd.fujitsu.oasys2,oa2\n" + 
        "application/vnd.fujitsu.oasys3,oa3\n" + 
        "application/vnd.fujitsu.oasysgp,fg5\n" + 
        "application/vnd.fujitsu.oasysprs,bh2\n" + 
        "application/vnd.fujixerox.ddd,ddd\n" + 
        "application/vnd.fujixerox.docuworks,xdw\n" + 
        "application/vnd.fujixerox.docuworks.binder,xbd\n" + 
        "application/vnd.fuzzysheet,fzs\n" + 
        "application/vnd.genomatix.tuxedo,txd\n" + 
        "application/vnd.geogebra.file,ggb\n" + 
        "application/vnd.geogebra.tool,ggt\n" + 
        "application/vnd.geometry-explorer,gex\n" + 
        "application/vnd.geonext,gxt\n" + 
        "application/vnd.geoplan,g2w\n" + 
        "application/vnd.geospace,g3w\n" + 
        "application/vnd.gmx,gmx\n" + 
        "application/vnd.google-earth.kml+xml,kml\n" + 
        "application/vnd.google-earth.kmz,kmz\n" + 
        "application/vnd.grafeq,gqf\n" + 
        "application/vnd.groove-account,gac\n" + 
        "application/vnd.groove-help,ghf\n" + 
        "application/vnd.groove-identity-message,gim\n" + 
        "application/vnd.groove-injector,grv\n" + 
        "application/vnd.groove-tool-message,gtm\n" + 
        "application/vnd.groove-tool-template,tpl\n" + 
        "application/vnd.groove-vcard,vcg\n" + 
        "application/vnd.hal+xml,hal\n" + 
        "application/vnd.handheld-entertainment+xml,zmm\n" + 
        "application/vnd.hbci,hbci\n" + 
        "application/vnd.hhe.lesson-player,les\n" + 
        "application/vnd.hp-hpgl,hgl hpg hpgl\n" + 
        "application/vnd.hp-hpid,hpid\n" + 
        "application/vnd.hp-hps,hps\n" + 
        "application/vnd.hp-jlyt,jlt\n" + 
        "application/vnd.hp-pcl,pcl\n" + 
        "application/vnd.hp-pclxl,pclxl\n" + 
        "application/vnd.hydrostatix.sof-data,sfd-hdstx\n" + 
        "application/vnd.hzn-3d-crossword,x3d\n" + 
        "application/vnd.ibm.minipay,mpy\n" + 
        "application/vnd.ibm.rights-management,irm\n" + 
        "application/vnd.ibm.secure-container,sc\n" + 
        "application/vnd.iccprofile,icc\n" + 
        "application/vnd.igloader,igl\n" + 
        "application/vnd.immervision-ivp,ivp\n" + 
        "application/vnd.immervision-ivu,ivu\n" + 
        "application/vnd.insors.igm,igm\n" + 
        "application/vnd.intercon.formnet,xpw\n" + 
        "application/vnd.intergeo,i2g\n" + 
        "application/vnd.intu.qbo,qbo\n" + 
        "application/vnd.intu.qfx,qfx\n" + 
        "application/vnd.ipunplugged.rcprofile,rcprofile\n" + 
        "application/vnd.irepository.package+xml,irp\n" + 
        "application/vnd.is-xpr,xpr\n" + 
        "application/vnd.isac.fcs,fcs\n" + 
        "application/vnd.jam,jam\n" + 
        "application/vnd.jcp.javame.midlet-rms,rms\n" + 
        "application/vnd.jisp,jisp\n" + 
        "application/vnd.joost.joda-archive,joda\n" + 
        "application/vnd.kahootz,ktz\n" + 
        "application/vnd.kde.karbon,karbon\n" + 
        "application/vnd.kde.kchart,chrt\n" + 
        "application/vnd.kde.kformula,kfo\n" + 
        "application/vnd.kde.kivio,flw\n" + 
        "application/vnd.kde.kontour,kon\n" + 
        "application/vnd.kde.kpresenter,kpr\n" + 
        "application/vnd.kde.kspread,ksp\n" + 
        "application/vnd.kde.kword,kwd\n" + 
        "application/vnd.kenameaapp,htke\n" + 
        "application/vnd.kidspiration,kia\n" + 
        "application/vnd.kinar,kne\n" + 
        "application/vnd.koan,skp\n" + 
        "application/vnd.kodak-descriptor,sse\n" + 
        "application/vnd.las.las+xml,lasxml\n" + 
        "application/vnd.llamagraphics.life-balance.desktop,lbd\n" + 
        "application/vnd.llamagraphics.life-balance.exchange+xml,lbe\n" + 
        "application/vnd.lotus-1-2-3,123\n" + 
        "application/vnd.lotus-approach,apr\n" + 
        "application/vnd.lotus-freelance,pre\n" + 
        "application/vnd.lotus-notes,nsf\n" + 
        "application/vnd.lotus-organizer,org\n" + 
        "application/vnd.lotus-screencam,scm\n" + 
        "application/vnd.lotus-wordpro,lwp\n" + 
        "application/vnd.macports.portpkg,portpkg\n" + 
        "application/vnd.mcd,mcd\n" + 
        "application/vnd.medcalcdata,mc1\n" + 
        "application/vnd.mediastation.cdkey,cdkey\n" + 
        "application/vnd.mfer,mwf\n" + 
        "application/vnd.mfmp,mfm\n" + 
        "application/vnd.micrografx.flo,flo\n" + 
        "application/vnd.micrografx.igx,igx\n" + 
        "application/vnd.mif,mif\n" + 
        "application/vnd.mobius.daf,daf\n" + 
        "application/vnd.mobius.dis,dis\n" + 
        "application/vnd.mobius.mbk,mbk\n" + 
        "application/vnd.mobius.mqy,mqy\n" + 
        "application/vnd.mobius.msl,msl\n" + 
        "application/vnd.mobius.plc,plc\n" + 
        "application/vnd.mobius.txf,txf\n" + 
        "application/vnd.mophun.application,mpn\n" + 
        "application/vnd.mophun.certificate,mpc\n" + 
        "application/vnd.mozilla.xul+xml,xul\n" + 
        "application/vnd.ms-artgalry,cil\n" + 
        "application/vnd.ms-cab-compressed,cab\n" + 
        "application/vnd.ms-excel,xlb xlc xll xlm xls xlw\n" + 
        "application/vnd.ms-excel.addin.macroenabled.12,xlam\n" + 
        "application/vnd.ms-excel.sheet.binary.macroenabled.12,xlsb\n" + 
        "application/vnd.ms-excel.sheet.macroenabled.12,xlsm\n" + 
        "application/vnd.ms-excel.template.macroenabled.12,xltm\n" + 
        "application/vnd.ms-fontobject,eot\n" + 
        "application/vnd.ms-htmlhelp,chm\n" + 
        "application/vnd.ms-ims,ims\n" + 
        "application/vnd.ms-lrm,lrm\n" + 
        "application/vnd.ms-officetheme,thmx\n" + 
        "application/vnd.ms-outlook,msg\n" + 
        "application/vnd.ms-pki.certstore,sst\n" + 
        "application/vnd.ms-pki.pko,pko\n" + 
        "application/vnd.ms-pki.seccat,cat\n" + 
        "application/vnd.ms-pki.stl,stl\n" + 
        "application/vnd.ms-powerpoint,pot ppa pps ppt pwz\n" + 
        "application/vnd.ms-powerpoint.addin.macroenabled.12,ppam\n" + 
        "application/vnd.ms-powerpoint.presentation.macroenabled.12,pptm\n" + 
        "application/vnd.ms-powerpoint.slide.macroenabled.12,sldm\n" + 
        "application/vnd.ms-powerpoint.slideshow.macroenabled.12,ppsm\n" + 
        "application/vnd.ms-powerpoint.template.macroenabled.12,potm\n" + 
        "application/vnd.ms-project,mpp\n" + 
        "application/vnd.ms-word.document.macroenabled.12,docm\n" + 
        "application/vnd.ms-word.template.macroenabled.12,dotm\n" + 
        "application/vnd.ms-works,wps\n" + 
        "application/vnd.ms-wpl,wpl\n" + 
        "application/vnd.ms-xpsdocument,xps\n" + 
        "application/vnd.mseq,mseq\n" + 
        "application/vnd.musician,mus\n" + 
        "application/vnd.muvee.style,msty\n" + 
        "application/vnd.neurolanguage.nlu,nlu\n" + 
        "application/vnd.noblenet-directory,nnd\n" + 
        "application/vnd.noblenet-sealer,nns\n" + 
        "application/vnd.noblenet-web,nnw\n" + 
        "application/vnd.nokia.configuration-message,ncm\n" + 
        "application/vnd.nokia.n-gage.data,ngdat\n" + 
        "application/vnd.nokia.radio-preset,rpst\n" + 
        "application/vnd.nokia.radio-presets,rpss\n" + 
        "application/vnd.nokia.ringing-tone,rng\n" + 
        "application/vnd.novadigm.edm,edm\n" + 
        "application/vnd.novadigm.edx,edx\n" + 
        "application/vnd.novadigm.ext,ext\n" + 
        "application/vnd.oasis.opendocument.chart,odc\n" + 
        "application/vnd.oasis.opendocument.chart-template,otc\n" + 
        "application/vnd.oasis.opendocument.formula,odf\n" + 
        "application/vnd.oasis.opendocument.formula-template,odft\n" + 
        "application/vnd.oasis.opendocument.graphics,odg\n" + 
        "application/vnd.oasis.opendocument.graphics-template,otg\n" + 
        "application/vnd.oasis.opendocument.image,odi\n" + 
        "application/vnd.oasis.opendocument.image-template,oti\n" + 
        "application/vnd.oasis.opendocument.presentation,odp\n" + 
        "application/vnd.oasis.opendocument.presentation-template,otp\n" + 
        "application/vnd.oasis.opendocument.spreadsheet,ods\n" + 
        "application/vnd.oasis.opendocument.spreadsheet-template,ots\n" + 
        "application/vnd.oasis.opendocument.text,odt\n" + 
        "application/vnd.oasis.opendocument.text-master,odm\n" + 
        "application/vnd.oasis.opendocument.text-template,ott\n" + 
        "application/vnd.oasis.opendocument.text-web,oth\n" + 
        "application/vnd.olpc-sugar,xo\n" + 
        "application/vnd.oma.dd2+xml,dd2\n" + 
        "application/vnd.openofficeorg.extension,oxt\n" + 
        "application/vnd.openxmlformats-officedocument.presentationml.presentation,pptx\n" + 
        "application/vnd.openxmlformats-officedocument.presentationml.slide,sldx\n" + 
        "application/vnd.openxmlformats-officedocument.presentationml.slideshow,ppsx\n" + 
        "application/vnd.openxmlformats-officedocument.presentationml.template,potx\n" + 
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet,xlsx\n" + 
        "application/vnd.openxmlformats-officedocument.spreadsheetml.template,xltx\n" + 
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document,docx\n" + 
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template,dotx\n" + 
        "application/vnd.osgeo.mapguide.package,mgp\n" + 
        "application/vnd.osgi.dp,dp\n" + 
        "application/vnd.palm,pdb\n" + 
        "application/vnd.pawaafile,paw\n" + 
        "application/vnd.pg.format,str\n" + 
        "application/vnd.pg.osasli,ei6\n" + 
        "application/vnd.picsel,efif\n" + 
        "application/vnd.pmi.widget,wg\n" + 
        "application/vnd.pocketlearn,plf\n" + 
        "application/vnd.powerbuilder6,pbd\n" + 
        "application/vnd.previewsystems.box,box\n" + 
        "application/vnd.proteus.magazine,mgz\n" + 
        "application/vnd.publishare-delta-tree,qps\n" + 
        "application/vnd.pvi.ptid1,ptid\n" + 
        "application/vnd.quark.quarkxpress,qxd\n" + 
        "application/vnd.realvnc.bed,bed\n" + 
        "application/vnd.recordare.musicxml+xml,musicxml\n" + 
        "application/vnd.recordare.musicxml,mxl\n" + 
        "application/vnd.rig.cryptonote,cryptonote\n" + 
        "application/vnd.rim.cod,cod\n" + 
        "application/vnd.rn-realmedia,rm\n" + 
        "application/vnd.rn-realplayer,rnx\n" + 
        "application/vnd.route66.link66+xml,link66\n" + 
        "application/vnd.sailingtracker.track,st\n" + 
        "application/vnd.seemail,see\n" + 
        "application/vnd.sema,sema\n" + 
        "application/vnd.semd,semd\n" + 
        "application/vnd.semf,semf\n" + 
        "application/vnd.shana.informed.formdata,ifm\n" + 
        "application/vnd.shana.informed.formtemplate,itp\n" + 
        "application/vnd.shana.informed.interchange,iif\n" + 
        "application/vnd.shana.informed.package,ipk\n" + 
        "application/vnd.simtech-mindmapper,twd\n" + 
        "application/vnd.smaf,mmf\n" + 
        "application/vnd.smart.teacher,teacher\n" + 
        "application/vnd.solent.sdkm+xml,sdkm\n" + 
        "application/vnd.spotfire.dxp,dxp\n" + 
        "application/vnd.spotfire.sfs,sfs\n" + 
        "application/vnd.stardivision.calc,sdc\n" + 
        "application/vnd.stardivision.draw,sda\n" + 
        "application/vnd.stardivision.impress,sdd\n" + 
        "application/vnd.stardivision.math,smf\n" + 
        "application/vnd.stardivision.writer,sdw\n" + 
        "application/vnd.stardivision.writer-global,sgl\n" + 
        "application/vnd.stepmania.stepchart,sm\n" + 
        "application/vnd.sun.xml.calc,sxc\n" + 
        "application/vnd.sun.xml.calc.template,stc\n" + 
        "application/vnd.sun.xml.draw,sxd\n" + 
        "application/vnd.sun.xml.draw.template,std\n" + 
        "application/vnd.sun.xml.impress,sxi\n" + 
        "application/vnd.sun.xml.impress.template,sti\n" + 
        "application/vnd.sun.xml.math,sxm\n" + 
        "application/vnd.sun.xml.writer,sxw\n" + 
        "application/vnd.sun.xml.writer.global,sxg\n" + 
        "application/vnd.sun.xml.writer.template,stw\n" + 
        "application/vnd.sus-calendar,sus\n" + 
        "application/vnd.svd,svd\n" + 
        "application/vnd.symbian.install,sis\n" + 
        "application/vnd.syncml+xml,xsm\n" + 
        "application/vnd.syncml.dm+wbxml,bdm\n" + 
        "application/vnd.syncml.dm+xml,xdm\n" + 
        "application/vnd.tao.intent-module-archive,tao\n" + 
        "application/vnd.tmobile-livetv,tmo\n" + 
        "application/vnd.trid.tpt,tpt\n" + 
        "application/vnd.triscape.mxs,mxs\n" + 
        "application/vnd.trueapp,tra\n" + 
        "application/vnd.ufdl,ufd\n" + 
        "application/vnd.uiq.theme,utz\n" + 
        "application/vnd.umajin,umj\n" + 
        "application/vnd.unity,unityweb\n" + 
        "application/vnd.uoml+xml,uoml\n" + 
        "application/vnd.vcx,vcx\n" + 
        "application/vnd.visio,vsd\n" + 
        "application/vnd.visionary,vis\n" + 
        "application/vnd.vsf,vsf\n" + 
        "application/vnd.wap.wbxml,wbxml\n" + 
        "application/vnd.wap.wmlc,wmlc\n" + 
        "application/vnd.wap.wmlscriptc,wmlsc\n" + 
        "application/vnd.webturbo,wtb\n" + 
        "application/vnd.wolfram.player,nbp\n" + 
        "application/vnd.wordperfect,wpd\n" + 
        "application/vnd.wqd,wqd\n" + 
        "application/vnd.wt.stf,stf\n" + 
        "application/vnd.xara,web xar\n" + 
        "application/vnd.xfdl,xfdl\n" + 
        "application/vnd.yamaha.hv-dic,hvd\n" + 
        "application/vnd.yamaha.hv-script,hvs\n" + 
        "application/vnd.yamaha.hv-voice,hvp\n" + 
        "application/vnd.yamaha.openscoreformat,osf\n" + 
        "application/vnd.yamaha.openscoreformat.osfpvg+xml,osfpvg\n" + 
        "application/vnd.yamaha.smaf-audio,saf\n" + 
        "application/vnd.yamaha.smaf-phrase,spf\n" + 
        "application/vnd.yellowriver-custom-menu,cmp\n" + 
        "application/vnd.zul,zir\n" + 
        "application/vnd.zzazz.deck+xml,zaz\n" + 
        "application/vocaltec-media-desc,vmd\n" + 
        "application/vocaltec-media-file,vmf\n" + 
        "application/voicexml+xml,vxml\n" + 
        "application/wasm,wasm\n" + 
        "application/widget,wgt\n" + 
        "application/winhlp,hlp\n" + 
        "application/wordperfect,wp wp5 wp6 wpd\n" + 
        "application/wordperfect6.0,w60 wp5\n" + 
        "application/wordperfect6.1,w61\n" + 
        "application/wsdl+xml,wsdl\n" + 
        "application/wspolicy+xml,wspolicy\n" + 
        "application/x-123,wk1\n" + 
        "application/x-7z-compressed,7z\n" + 
        "application/x-abiword,abw\n" + 
        "application/x-ace-compressed,ace\n" + 
        "application/x-aim,aim\n" + 
        "application/x-authorware-bin,aab\n" + 
        "application/x-authorware-map,aam\n" + 
        "application/x-authorware-seg,aas\n" + 
        "application/x-bcpio,bcpio\n" + 
        "application/x-binary,bin\n" + 
        "application/x-binhex40,hqx\n" + 
        "application/x-bittorrent,torrent\n" + 
        "application/x-bsh,bsh sh shar\n" + 
        "application/x-bytecode.python,pyc\n" + 
        "application/x-bzip,bz\n" + 
        "application/x-bzip2,boz bz2\n" + 
        "application/x-cdf,cdf\n" + 
        "application/x-cdlink,vcd\n" + 
        "application/x-chat,cha chat\n" + 
        "application/x-chess-pgn,pgn\n" + 
        "application/x-cmu-raster,ras\n" + 
        "application/x-cocoa,cco\n" + 
        "application/x-compactpro,cpt\n" + 
        "application/x-compress,z\n" + 
        "application/zip,zip\n" + 
        "application/x-compressed,gz tgz z zip\n" + 
        "application/x-conference,nsc\n" + 
        "application/x-cpio,cpio\n" + 
        "application/x-cpt,cpt\n" + 
        "application/x-csh,csh\n" + 
        "application/x-debian-package,deb\n" + 
        "application/x-deepv,deepv\n" + 
        "application/x-director,dcr dir dxr\n" + 
        "application/x-doom,wad\n" + 
        "application/x-dtbncx+xml,ncx\n" + 
        "application/x-dtbook+xml,dtb\n" + 
        "application/x-dtbresource+xml,res\n" + 
        "application/x-dvi,dvi\n" + 
        "application/x-elc,elc\n" + 
        "application/x-envoy,env evy\n" + 
        "application/x-esrehber,es\n" + 
        "application/x-excel,xla xlb xlc xld xlk xll xlm xls xlt xlv xlw\n" + 
        "application/x-font-bdf,bdf\n" + 
        "application/x-font-ghostscript,gsf\n" + 
        "application/x-font-linux-psf,psf\n" + 
        "application/x-font-pcf,pcf\n" + 
        "application/x-font-snf,snf\n" + 
        "application/x-font-type1,pfa\n" + 
        "application/x-frame,mif\n" + 
        "application/x-freelance,pre\n" + 
        "application/x-futuresplash,spl\n" + 
        "application/x-gnumeric,gnumeric\n" + 
        "application/x-gsp,gsp\n" + 
        "application/x-gss,gss\n" + 
        "application/x-gtar,gtar\n" + 
        "application/x-gzip,gz gzip\n" + 
        "application/x-hdf,hdf\n" + 
        "application/x-helpfile,help hlp\n" + 
        "application/x-httpd-imap,imap\n" + 
        "application/x-ima,ima\n" + 
        "application/x-internett-signup,ins\n" + 
        "application/x-inventor,iv\n" + 
        "application/x-ip2,ip\n" + 
        "application/x-java-class,class\n" + 
        "application/x-java-commerce,jcm\n" + 
        "application/x-java-jnlp-file,jnlp\n" + 
        "application/x-koan,skd skm skp skt\n" + 
        "application/x-ksh,ksh\n" + 
        "application/x-latex,latex ltx\n" + 
        "application/x-lha,lha\n" + 
        "application/x-lisp,lsp\n" + 
        "application/x-livescreen,ivy\n" + 
        "application/x-lotus,wq1\n" + 
        "application/x-lotusscreencam,scm\n" + 
        "application/x-lzh,lzh\n" + 
        "application/x-lzx,lzx\n" + 
        "application/x-mac-binhex40,hqx\n" + 
        "application/x-macbinary,bin\n" + 
        "application/x-magic-cap-package-1.0,mc$\n" + 
        "application/x-mathcad,mcd\n" + 
        "application/x-meme,mm\n" + 
        "application/x-midi,mid midi\n" + 
        "application/x-mif,mif\n" + 
        "application/x-mix-transfer,nix\n" + 
        "application/x-mobipocket-ebook,prc\n" + 
        "application/x-mplayer2,asx\n" + 
        "application/x-ms-application,application\n" + 
        "application/x-ms-wmd,wmd\n" + 
        "application/x-ms-wmz,wmz\n" + 
        "application/x-ms-xbap,xbap\n" + 
        "application/x-msaccess,mdb\n" + 
        "application/x-msbinder,obd\n" + 
        "application/x-mscardfile,crd\n" + 
        "application/x-msclip,clp\n" + 
        "application/x-msdownload,exe\n" + 
        "application/x-msexcel,xla xls xlw\n" + 
        "application/x-msmediaview,mvb\n" + 
        "application/x-msmetafile,wmf\n" + 
        "application/x-msmoney,mny\n" + 
        "application/x-mspowerpoint,ppt\n" + 
        "application/x-mspublisher,pub\n" + 
        "application/x-msschedule,scd\n" + 
        "application/x-msterminal,trm\n" + 
        "application/x-mswrite,wri\n" + 
        "application/x-navi-animation,ani\n" + 
        "application/x-navidoc,nvd\n" + 
        "application/x-navimap,map\n" + 
        "application/x-navistyle,stl\n" + 
        "application/x-netcdf,cdf nc\n" + 
        "application/x-newton-compatible-pkg,pkg\n" + 
        "application/x-nokia-9000-communicator-add-on-software,aos\n" + 
        "application/x-omc,omc\n" + 
        "application/x-omcdatamaker,omcd\n" + 
        "application/x-omcregerator,omcr\n" + 
        "application/x-pagemaker,pm4 pm5\n" + 
        "application/x-pcl,pcl\n" + 
        "application/x-pem-file,pem\n" + 
        "application/x-pixclscript,plx\n" + 
        "application/x-pkcs12,pfx\n" + 
        "application/x-pkcs7-certificates,p7b spc\n" + 
        "application/x-pkcs7-certreqresp,p7r\n" + 
        "application/x-pkcs7-signature,p7a\n" + 
        "application/x-portable-anymap,pnm\n" + 
        "application/x-project,mpc mpt mpv mpx\n" + 
        "application/x-qpro,wb1\n" + 
        "application/x-rar-compressed,rar\n" + 
        "application/x-sdp,sdp\n" + 
        "application/x-sea,sea\n" + 
        "application/x-seelogo,sl\n" + 
        "application/x-sh,sh\n" + 
        "application/x-shar,sh shar\n" + 
        "application/x-shockwave-flash,swf\n" + 
        "application/x-silverlight-app,xap\n" + 
        "application/x-sit,sit\n" + 
        "application/x-sprite,spr sprite\n" + 
        "application/x-stuffit,sit\n" + 
        "application/x-stuffitx,sitx\n" + 
        "application/x-sv4cpio,sv4cpio\n" + 
        "application/x-sv4crc,sv4crc\n" + 
        "application/x-tar,tar\n" + 
        "application/x-tbook,sbk tbk\n" + 
        "application/x-tcl,tcl\n" + 
        "application/x-tex,tex\n" + 
        "application/x-tex-tfm,tfm\n" + 
        "application/x-texinfo,texi texinfo\n" + 
        "application/x-troff,roff t tr\n" + 
        "application/x-troff-man,man\n" + 
        "application/x-troff-me,me\n" + 
        "application/x-troff-ms,ms\n" + 
        "application/x-ustar,ustar\n" + 
        "application/x-visio,vsd vst vsw\n" + 
        "application/x-vnd.audioexplosion.mzz,mzz\n" + 
        "application/x-vnd.ls-xpix,xpix\n" + 
        "application/x-vrml,vrml\n" + 
        "application/x-wais-source,src wsrc\n" + 
        "application/x-winhelp,hlp\n" + 
        "application/x-wintalk,wtk\n" + 
        "application/x-world,svr wrl\n" + 
        "application/x-wpwin,wpd\n" + 
        "application/x-wri,wri\n" + 
        "application/x-x509-ca-cert,crt der\n" + 
        "application/x-x509-user-cert,crt\n" + 
        "application/x-xfig,fig\n" + 
        "application/x-xpinstall,xpi\n" + 
        "application/x-xz,xz\n" + 
        "application/x-zip-compressed,zip\n" + 
        "application/xcap-diff+xml,xdf\n" + 
        "application/xenc+xml,xenc\n" + 
        "application/xhtml+xml,xhtml\n" + 
        "application/xml,xml\n" + 
        "application/xml-dtd,dtd\n" + 
        "application/xop+xml,xop\n" + 
        "application/xslt+xml,xslt\n" + 
        "application/xspf+xml,xspf\n" + 
        "application/xv+xml,mxml\n" + 
        "application/yang,yang\n" + 
        "application/yaml,yaml\n" + 
        "application/x-yaml,yaml\n" + 
        "application/yin+xml,yin\n" + 
        "application/zip,war\n" + 
        "audio/aac,aac\n" + 
        "audio/adpcm,adp\n" + 
        "audio/aiff,aif aifc aiff\n" + 
        "audio/basic,au snd\n" + 
        "audio/it,it\n" + 
        "audio/make,funk my pfunk\n" + 
        "audio/make.my.funk,pfunk\n" + 
        "audio/mid,rmi\n" + 
        "audio/midi,kar mid midi\n" + 
        "audio/mod,mod\n" + 
        "audio/mp4,m4a mp4a\n" + 
        "audio/mpeg,m2a mp2 mp3 mpa mpga\n" + 
        "audio/mpeg3,mp3\n" + 
        "audio/nspaudio,la lma\n" + 
        "audio/ogg,oga ogg\n" + 
        "audio/s3m,s3m\n" + 
        "audio/tsp-audio,tsi\n" + 
        "audio/tsplayer,tsp\n" + 
        "audio/vnd.dece.audio,uva\n" + 
        "audio/vnd.digital-winds,eol\n" + 
        "audio/vnd.dra,dra\n" + 
        "audio/vnd.dts,dts\n" + 
        "audio/vnd.dts.hd,dtshd\n" + 
        "audio/vnd.lucent.voice,lvp\n" + 
        "audio/vnd.ms-playready.media.pya,pya\n" + 
        "audio/vnd.nuera.ecelp4800,ecelp4800\n" + 
        "audio/vnd.nuera.ecelp7470,ecelp7470\n" + 
        "audio/vnd.nuera.ecelp9600,ecelp9600\n" + 
        "audio/vnd.qcelp,qcp\n" + 
        "audio/vnd.rip,rip\n" + 
        "audio/voc,voc\n" + 
        "audio/voxware,vox\n" + 
        "audio/wav,wav\n" + 
        "audio/webm,weba\n" + 
        "audio/x-adpcm,snd\n" + 
        "audio/x-au,au\n" + 
        "audio/x-gsm,gsd gsm\n" + 
        "audio/x-jam,jam\n" + 
        "audio/x-liveaudio,lam\n" + 
        "audio/x-matroska,mka\n" + 
        "audio/x-mid,mid midi\n" + 
        "audio/x-midi,midi\n" + 
        "audio/x-mod,mod\n" + 
        "audio/x-mpeg,mp2\n" + 
        "audio/x-mpegurl,m3u\n" + 
        "audio/x-ms-wax,wax\n" + 
        "audio/x-ms-wma,wma\n" + 
        "audio/x-nspaudio,la lma\n" + 
        "audio/x-pn-realaudio,ra ram rm rmm rmp\n" + 
        "audio/x-pn-realaudio-plugin,ra rmp rpm\n" + 
        "application/x-rpm,rpm\n" + 
        "audio/x-psid,sid\n" + 
        "audio/x-realaudio,ra\n" + 
        "audio/x-twinvq,vqf\n" + 
        "audio/x-twinvq-plugin,vqe vql\n" + 
        "audio/x-vnd.audioexplosion.mjuicemediafile,mjf\n" + 
        "audio/x-voc,voc\n" + 
        "audio/xm,xm\n" + 
        "binary/octet-stream,dat\n" + 
        "chemical/x-cdx,cdx\n" + 
        "chemical/x-cif,cif\n" + 
        "chemical/x-cmdf,cmdf\n" + 
        "chemical/x-cml,cml\n" + 
        "chemical/x-csml,csml\n" + 
        "chemical/x-pdb,pdb xyz\n" + 
        "chemical/x-xyz,xyz\n" + 
        "font/collection\t,collection\n" + 
        "font/otf,otf\n" + 
        "font/sfnt,sfnt\n" + 
        "font/ttf,ttf\n" + 
        "font/woff,woff\n" + 
        "font/woff2,woff2\n" + 
        "i-world/i-vrml,ivr\n" + 
        "image/apng,apng\n" + 
        "image/avif,avif avifs\n" + 
        "image/bmp,bm bmp\n" + 
        "image/cgm,cgm\n" + 
        "image/cmu-raster,ras rast\n" + 
        "image/fif,fif\n" + 
        "image/florian,flo turbot\n" + 
        "image/g3fax,g3\n" + 
        "image/gif,gif\n" + 
        "image/heic,heic\n" + 
        "image/heif,heif\n" + 
        "image/ief,ief iefs\n" + 
        "image/jpeg,jfif jfif-tbnl jpe jpeg jpg\n" + 
        "image/jutvision,jut\n" + 
        "image/jxl,jxl\n" + 
        "image/ktx,ktx\n" + 
        "image/naplps,nap naplps\n" + 
        "image/pict,pic pict\n" + 
        "image/pjpeg,jfif\n" + 
        "image/png,png x-png\n" + 
        "image/prs.btif,btif\n" + 
        "image/svg+xml,svg\n" + 
        "image/tiff,tif tiff\n" + 
        "image/vasa,mcf\n" + 
        "image/vnd.adobe.photoshop,psd\n" + 
        "image/vnd.dece.graphic,uvi\n" + 
        "image/vnd.djvu,djvu\n" + 
        "image/vnd.dvb.subtitle,sub\n" + 
        "image/vnd.dwg,dwg dxf svf\n" + 
        "image/vnd.dxf,dxf\n" + 
        "image/vnd.fastbidsheet,fbs\n" + 
        "image/vnd.fpx,fpx\n" + 
        "image/vnd.fst,fst\n" + 
        "image/vnd.fujixerox.edmics-mmr,mmr\n" + 
        "image/vnd.fujixerox.edmics-rlc,rlc\n" + 
        "image/vnd.ms-modi,mdi\n" + 
        "image/vnd.net-fpx,fpx npx\n" + 
        "image/vnd.rn-realflash,rf\n" + 
        "image/vnd.rn-realpix,rp\n" + 
        "image/vnd.wap.wbmp,wbmp\n" + 
        "image/vnd.xiff,xif\n" + 
        "image/webp,webp\n" + 
        "image/x-cmu-raster,ras\n" + 
        "image/x-cmx,cmx\n" + 
        "image/x-dwg,dwg dxf svf\n" + 
        "image/x-freehand,fh\n" + 
        "image/x-icon,ico\n" + 
        "image/x-jg,art\n" + 
        "image/x-jps,jps\n" + 
        "image/x-niff,nif niff\n" + 
        "image/x-pcx,pcx\n" + 
        "image/x-pict,pct\n" + 
        "image/x-portable-anymap,pnm\n" + 
        "image/x-portable-bitmap,pbm\n" + 
        "image/x-portable-graymap,pgm\n" + 
        "image/x-portable-pixmap,ppm\n" + 
        "image/x-quicktime,qif qti qtif\n" + 
        "image/x-rgb,rgb\n" + 
        "image/x-windows-bmp,bmp\n" + 
        "image/x-xbitmap,xbm\n" + 
        "image/x-xbm,xbm\n" + 
        "image/x-xpixmap,pm xpm\n" + 
        "image/x-xwd,xwd\n" + 
        "image/x-xwindowdump,xwd\n" + 
        "image/xbm,xbm\n" + 
        "image/xpm,xpm\n" + 
        "message/rfc822,eml mht mhtml mime\n" + 
        "model/iges,iges igs\n" + 
        "model/mesh,msh\n" + 
        "model/vnd.collada+xml,dae\n" + 
        "model/vnd.dwf,dwf\n" + 
        "model/vnd.gdl,gdl\n" + 
        "model/vnd.gtw,gtw\n" + 
        "model/vnd.mts,mts\n" + 
        "model/vnd.vtu,vtu\n" + 
        "model/vrml,vrml wrl wrz\n" + 
        "model/x-pov,pov\n" + 
        "multipart/x-gzip,gzip\n" + 
        "multipart/x-ustar,ustar\n" + 
        "multipart/x-zip,zip\n" + 
        "music/crescendo,mid midi\n" + 
        "music/x-karaoke,kar\n" + 
        "paleovu/x-pv,pvu\n" + 
        "text/asp,asp\n" + 
        "text/calendar,ics\n" + 
        "text/css,css\n" + 
        "text/csv,csv\n" + 
        "text/html,acgi htm html htmls htx shtml\n" + 
        "text/javascript,js mjs\n" + 
        "text/mcf,mcf\n" + 
        "text/n3,n3\n" + 
        "text/pascal,pas\n" + 
        "text/plain,c c++ cc com conf cxx def f f90 for g h hh idc jav java list log lst m mar pl sdml text txt\n" + 
        "text/plain-bas,par\n" + 
        "text/prs.lines.tag,dsc\n" + 
        "text/richtext,rt rtx\n" + 
        "text/rtf,rtf\n" + 
        "text/scriplet,wsc\n" + 
        "text/sgml,sgm sgml\n" + 
        "text/srt,srt\n" + 
        "text/tab-separated-values,tsv\n" + 
        "text/troff,t\n" + 
        "text/turtle,ttl\n" + 
        "text/uri-list,uni unis uri uris\n" + 
        "text/vnd.abc,abc\n" + 
        "text/vnd.curl,curl\n" + 
        "text/vnd.curl.dcurl,dcurl\n" + 
        "text/vnd.curl.mcurl,mcurl\n" + 
        "text/vnd.curl.scurl,scurl\n" + 
        "text/vnd.fly,fly\n" + 
        "text/vnd.fmi.flexstor,flx\n" + 
        "text/vnd.graphviz,gv\n" + 
        "text/vnd.in3d.3dml,3dml\n" + 
        "text/vnd.in3d.spot,spot\n" + 
        "text/vnd.rn-realtext,rt\n" + 
        "text/vnd.sun.j2me.app-descriptor,jad\n" + 
        "text/vnd.wap.wml,wml\n" + 
        "text/vnd.wap.wmlscript,wmls\n" + 
        "text/vtt,vtt\n" + 
        "text/webviewhtml,htt\n" + 
        "text/x-asm,asm s\n" + 
        "text/x-audiosoft-intra,aip\n" + 
        "text/x-c,c cc cpp\n" + 
        "text/x-component,htc\n" + 
        "text/x-fortran,f f77 f90 for\n" + 
        "text/x-h,h hh\n" + 
        "text/x-java-source,jav java\n" + 
        "text/x-la-asf,lsx\n" + 
        "text/x-m,m\n" + 
        "text/x-pascal,p\n" + 
        "text/x-script,hlb\n" + 
        "text/x-script.csh,csh\n" + 
        "text/x-script.elisp,el\n" + 
        "text/x-script.guile,scm\n" + 
        "text/x-script.ksh,ksh\n" + 
        "text/x-script.lisp,lsp\n" + 
        "text/x-script.perl,pl\n" + 
        "text/x-script.perl-module,pm\n" + 
        "text/x-script.python,py\n" + 
        "text/x-script.rexx,rexx\n" + 
        "text/x-script.scheme,scm\n" + 
        "text/x-script.sh,sh\n" + 
        "text/x-script.tcl,tcl\n" + 
        "text/x-script.tcsh,tcsh\n" + 
        "text/x-script.zsh,zsh\n" + 
        "text/x-server-parsed-html,shtml ssi\n" + 
        "text/x-setext,etx\n" + 
        "text/x-sgml,sgm sgml\n" + 
        "text/x-speech,spc talk\n" + 
        "text/x-uil,uil\n" + 
        "text/x-uuencode,uu uue\n" + 
        "text/x-vcalendar,vcs\n" + 
        "text/x-vcard,vcf\n" + 
        "text/xml,xml\n" + 
        "text/yaml,yaml\n" + 
        "text/x-yaml,yaml\n" + 
        "video/3gpp,3gp\n" + 
        "video/3gpp2,3g2\n" + 
        "video/animaflex,afl\n" + 
        "video/avi,avi\n" + 
        "video/avs-video,avs\n" + 
        "video/dl,dl\n" + 
        "video/dvd,vob\n" + 
        "video/fli,fli\n" + 
        "video/gl,gl\n" + 
        "video/h261,h261\n" + 
        "video/h263,h263\n" + 
        "video/h264,h264\n" + 
        "video/jpeg,jpgv\n" + 
        "video/jpm,jpm\n" + 
        "video/mj2,mj2\n" + 
        "video/mp4,m4v mp4\n" + 
        "application/mp4,mp4s\n" + 
        "video/mpeg,m1v m2v mp2 mpe mpeg mpg\n" + 
        "video/msvideo,avi\n" + 
        "video/ogg,ogv\n" + 
        "video/quicktime,moov mov qt\n" + 
        "video/vdo,vdo\n" + 
        "video/vivo,viv vivo\n" + 
        "video/vnd.dece.hd,uvh\n" + 
        "video/vnd.dece.mobile,uvm\n" + 
        "video/vnd.dece.pd,uvp\n" + 
        "video/vnd.dece.sd,uvs\n" + 
        "video/vnd.dece.video,uvv\n" + 
        "video/vnd.fvt,fvt\n" + 
        "video/vnd.mpegurl,mxu\n" + 
        "video/vnd.ms-playready.media.pyv,pyv\n" + 
        "video/vnd.rn-realvideo,rv\n" + 
        "video/vnd.uvvu.mp4,uvu\n" + 
        "video/vnd.vivo,viv vivo\n" + 
        "video/vosaic,vos\n" + 
        "video/webm,webm\n" + 
        "video/x-amt-demorun,xdr\n" + 
        "video/x-amt-showrun,xsr\n" + 
        "video/x-atomic3d-feature,fmf\n" + 
        "video/x-dl,dl\n" + 
        "video/x-dv,dif dv\n" + 
        "video/x-f4v,f4v\n" + 
        "video/x-fli,fli\n" + 
        "video/x-flv,flv\n" + 
        "video/x-gl,gl\n" + 
        "video/x-isvideo,isu\n" + 
        "video/x-matroska,mkv\n" + 
        "video/x-motion-jpeg,mjpg\n" + 
        "video/x-mpeg,mp2\n" + 
        "video/x-mpeq2a,mp2\n" + 
        "video/x-ms-asf,asf asx\n" + 
        "video/x-ms-asf-plugin,asx\n" + 
        "video/x-ms-wm,wm\n" + 
        "video/x-ms-wmv,wmv\n" + 
        "video/x-ms-wmx,wmx\n" + 
        "video/x-ms-wvx,wvx\n" + 
        "video/x-msvideo,avi\n" + 
        "video/x-qtc,qtc\n" + 
        "video/x-scm,scm\n" + 
        "video/x-sgi-movie,movie mv\n" + 
        "windows/metafile,wmf\n" + 
        "www/mime,mime\n" + 
        "x-conference/x-cooltalk,ice\n" + 
        "x-music/x-midi,mid midi\n" + 
        "x-world/x-3dmf,3dm 3dmf qd3 qd3d\n" + 
        "x-world/x-svr,svr\n" + 
        "x-world/x-vrml,vrml wrl wrz\n" + 
        "x-world/x-vrt,vrt\n" + 
        "xgl/drawing,xgz\n" + 
        "xgl/movie,xmz\n" + 
        "# Deprecated media types\n" + 
        "application/ecmascript,es\n" + 
        "application/javascript,js\n" + 
        "application/smil,smi sml\n" + 
        "application/vnd.frogans.fnc,fnc\n" + 
        "application/vnd.frogans.ltf,ltf\n" + 
        "application/vnd.ibm.modcap,afp\n" + 
        "application/vnd.nokia.n-gage.symbian.install,n-gage\n" + 
        "application/vnd.oasis.opendocument.database,odb\n").lineSequence()

/**
 * Splits on any of "\r\n", "\n" or "\r", so mixed line endings are all handled. A trailing
 * terminator yields a final empty element: "a\nb\n" gives ["a", "b", ""]. An empty string gives a
 * single empty element rather than an empty list.
 */
public fun J(string: String): List<String> =
    string.lines()

/**
 * Appends '0' characters on the right until the string reaches length. K(5, "12") is "12000". If
 * the string is already length or longer, it comes back unchanged. A negative length throws
 * IllegalArgumentException. Note that the length comes before the string in the parameter list.
 */
public fun K(length: Int, string: String): String =
    string.padEnd(length, '0')

/**
 * Same as K but pads with spaces. L(4, "ab") is "ab  ". A string already at or over length is
 * returned as is, and a negative length throws IllegalArgumentException.
 */
public fun L(length: Int, string: String): String =
    string.padEnd(length)

/**
 * Pads with '0' on the left, for example to widen a number to a fixed number of digits: M(4, "7")
 * is "0007". A sign is not treated specially, so M(4, "-7") becomes "00-7".
 */
public fun M(length: Int, string: String): String =
    string.padStart(length, '0')

/**
 * Prefixes every non-blank line with the default indent of four spaces. A blank line shorter than
 * the indent is replaced by the indent, and a longer blank line is kept as it is. Lines are split
 * and rejoined with "\n".
 */
public fun N(string: String): String =
    string.prependIndent()

/**
 * Compares length chars of string, starting at thisOffset, with the first length chars of other,
 * ignoring case. For O(2, "a-Boundary", "bound", 5) the result is true. If either region runs out
 * of bounds, the result is false instead of an exception.
 */
public fun O(thisOffset: Int, string: String, other: String, length: Int): Boolean =
    string.regionMatches(thisOffset, other, 0, length, true)

/**
 * Case-sensitive twin of O: the same region arguments, and the same false result when a region
 * does not fit. With the inputs used in the O example, this returns false because 'B' and 'b'
 * differ.
 */
public fun P(thisOffset: Int, string: String, other: String, length: Int): Boolean =
    string.regionMatches(thisOffset, other, 0, length)

/**
 * Strips prefix only when the string actually starts with it, matched case-sensitively. Otherwise
 * the string is returned unchanged, so Q("abc", "x") is "abc".
 */
public fun Q(string: String, prefix: String): String =
    string.removePrefix(prefix)

/**
 * Removes the chars from index 1 up to, but not including, endIndex, which keeps the first char.
 * R(3, "abcdef") is "adef", and endIndex 1 removes nothing. The string must be non-empty, with 1
 * <= endIndex <= length; otherwise IndexOutOfBoundsException is thrown.
 */
public fun R(endIndex: Int, string: String): CharSequence =
    string.removeRange(1, endIndex)

/**
 * Strips suffix only when the string ends with it, case-sensitively. Otherwise the string is
 * returned unchanged, so S("a.txt", ".md") is "a.txt".
 */
public fun S(string: String, suffix: String): String =
    string.removeSuffix(suffix)

/**
 * Removes one double quote from each end only if both ends have one and the string is at least two
 * chars long. "\"ab\"" becomes "ab", "\"\"" becomes an empty string, and a lone "\"" or "\"ab"
 * stays unchanged.
 */
public fun T(string: String): String =
    string.removeSurrounding("\"")

/**
 * Concatenates count copies of the string, so U(3, "ab") is "ababab". Count 0 gives an empty
 * string, and a negative count throws IllegalArgumentException.
 */
public fun U(count: Int, string: String): String =
    string.repeat(count)

/**
 * Replaces every occurrence of oldChar, compared case-sensitively. If oldChar does not occur, the
 * returned string has the same content as the input.
 */
public fun V(string: String, oldChar: Char, newChar: Char): String =
    string.replace(oldChar, newChar)

/**
 * Replaces non-overlapping occurrences scanning left to right, so W("aaa", "aa", "b") is "ba".
 * With an empty oldValue, newValue is inserted before each char and at the end: ("ab", "", "-")
 * gives "-a-b-".
 */
public fun W(string: String, oldValue: String, newValue: String): String =
    string.replace(oldValue, newValue)

/**
 * Only the first, leftmost occurrence is replaced: X("a.b.c", ".", "/") is "a/b.c". The string is
 * returned unchanged when oldValue does not occur.
 */
public fun X(string: String, oldValue: String, newValue: String): String =
    string.replaceFirst(oldValue, newValue)

/**
 * Builds chars [0, startIndex), then the replacement's text, then chars from endIndex onward.
 * Y("hello", 1, 3, "XY") is "hXYlo". The result is a plain String, so the AnnotatedString's span
 * styles are not carried over. If endIndex < startIndex, IndexOutOfBoundsException is thrown.
 */
public fun Y(string: String, startIndex: Int, endIndex: Int, replacement: AnnotatedString): CharSequence =
    string.replaceRange(startIndex, endIndex, replacement)

/**
 * Returns the only char of a one-char string. An empty string throws NoSuchElementException, and a
 * string of two or more chars throws IllegalArgumentException.
 */
public fun Z(string: String): Char =
    string.single()

// Bit 4 of defaultMask selects the library's default limit.
public fun a0(sequence: CharSequence, delimiters: CharArray, limit: Int, defaultMask: Int): List<String> =
    sequence.split(*delimiters, ignoreCase = false, limit = if ((defaultMask and 4) != 0) 0 else limit)

// Bit 4 of defaultMask selects the library's default limit.
public fun b0(sequence: CharSequence, delimiters: Array<String>, limit: Int, defaultMask: Int): List<String> =
    sequence.split(*delimiters, ignoreCase = false, limit = if ((defaultMask and 4) != 0) 0 else limit)

/**
 * Splits lazily, so pieces are produced only as the sequence is iterated. Matching is
 * case-sensitive with no limit. Adjacent delimiters yield empty pieces: "a,,b" with "," gives "a",
 * "", "b". When two delimiters match at the same index, the one listed earlier in the array is
 * used.
 */
public fun c0(string: String, delimiters: Array<String>): Sequence<String> =
    string.splitToSequence(*delimiters)

/**
 * Tests, ignoring case, whether the text at startIndex is "boundary=", as when scanning a
 * parameter list. The cast selects the CharSequence overload. For "type; BOUNDARY=x", startIndex 6
 * gives true. An offset where the literal does not fit gives false rather than an exception.
 */
public fun d0(startIndex: Int, string: String): Boolean =
    (string as CharSequence).startsWith("boundary=", startIndex, true)

/**
 * Case-insensitive prefix test at an offset: e0(2, "x-Content", "content") is true. A negative
 * startIndex, or one too large for the prefix to fit, gives false.
 */
public fun e0(startIndex: Int, string: String, prefix: String): Boolean =
    string.startsWith(prefix, startIndex, true)

/**
 * Case-insensitive prefix test at index 0, through the CharSequence overload selected by the cast.
 * f0("HTTP/1.1", "http") is true, and an empty prefix is always true.
 */
public fun f0(string: String, prefix: String): Boolean =
    (string as CharSequence).startsWith(prefix, true)

/**
 * Case-sensitive prefix test at startIndex on any char sequence. An offset where the prefix cannot
 * fit returns false.
 */
public fun g0(startIndex: Int, sequence: CharSequence, prefix: String): Boolean =
    sequence.startsWith(prefix, startIndex)

/**
 * String version of g0: case-sensitive, with false for an out-of-range startIndex. h0(4,
 * "key=value", "=") is false because index 4 holds 'v'.
 */
public fun h0(startIndex: Int, string: String, prefix: String): Boolean =
    string.startsWith(prefix, startIndex)

/**
 * An empty string gives false because it has no first char. Otherwise only index 0 is compared,
 * case-sensitively.
 */
public fun i0(string: String, char: Char): Boolean =
    string.startsWith(char)

/**
 * Case-sensitive test at index 0, and an empty prefix always returns true. j0("Abc", "a") is
 * false.
 */
public fun j0(string: String, prefix: String): Boolean =
    string.startsWith(prefix)

/**
 * Returns the text after the first '\n', dropping the first line. k0("a\nb\nc") is "b\nc". If
 * there is no newline, the result is an empty string rather than the input.
 */
public fun k0(string: String): String =
    string.substringAfter('\n', "")

/**
 * Returns the text after the first '$' only: "a$b$c" gives "b$c". With no '$' in the string, the
 * whole string is returned, because no fallback value is given.
 */
public fun l0(string: String): String =
    string.substringAfter('$')

@IgnorableReturnValue
@Throws(IOException::class)
public fun m(builder: StringBuilder, vararg sequences: CharSequence) {
    (builder as Appendable).append(*sequences)
}

/**
 * Returns the text after the first occurrence of delimiter, matched case-sensitively. If the
 * delimiter is absent, the whole string is returned: m0("a=b=c", "=") is "b=c".
 */
public fun m0(string: String, delimiter: String): String =
    string.substringAfter(delimiter)

@IgnorableReturnValue
public fun n(builder: StringBuilder, vararg objects: Any?) {
    // Each object is appended in turn through StringBuilder's Any? overload, so a null element
    // adds the four characters "null" rather than being skipped. The builder is changed in place.
    builder.append(*objects)
}

/**
 * Takes the part after the last '.', which is the final extension: "archive.tar.gz" gives "gz". If
 * there is no dot, or the string ends with a dot, the result is an empty string.
 */
public fun n0(string: String): String =
    string.substringAfterLast('.', "")

@IgnorableReturnValue
public fun o(builder: StringBuilder, vararg strings: String) {
    // Appends each string in order and changes the builder in place. With no strings passed, the
    // builder is left as it was.
    builder.append(*strings)
}

/**
 * Differs from n0 on input with no dot. Here the whole string comes back, so o0("abc") is "abc",
 * while o0("a.b") is "b".
 */
public fun o0(string: String): String =
    string.substringAfterLast(".")

/**
 * Cuts the string into consecutive pieces of size chars, and the last piece may be shorter: p(2,
 * "abcde") gives ["ab", "cd", "e"]. An empty string gives an empty list. A size of 0 or less
 * throws IllegalArgumentException.
 */
@SinceKotlin("1.2")
public fun p(size: Int, string: String): List<String> =
    string.chunked(size)

/**
 * Returns the text after the last delimiter char: p0("/a/b", '/') is "b". If the delimiter is
 * absent, the whole string is returned. A trailing delimiter yields an empty string.
 */
public fun p0(string: String, delimiter: Char): String =
    string.substringAfterLast(delimiter)

@IgnorableReturnValue
@SinceKotlin("1.3")
public fun q(builder: StringBuilder) {
    // Sets the builder's length to 0 in place, so the same instance can be reused for new content.
    // Its capacity is kept.
    builder.clear()
}

/**
 * Returns the text before the first delimiter: q0("key=value=x", '=') is "key". If the delimiter
 * is absent, the whole string is returned.
 */
public fun q0(string: String, delimiter: Char): String =
    string.substringBefore(delimiter)

/**
 * Returns true when other occurs anywhere in the string, ignoring case only when ignoreCase is
 * true. An empty other is always found.
 */
public fun r(string: String, other: String, ignoreCase: Boolean): Boolean =
    string.contains(other, ignoreCase)

/**
 * Returns the text before the first occurrence of delimiter, matched case-sensitively. If the
 * delimiter is absent, the whole string is returned.
 */
public fun r0(string: String, delimiter: String): String =
    string.substringBefore(delimiter)

/**
 * Case-sensitive search for a single char. An empty sequence gives false.
 */
public fun s(sequence: CharSequence, char: Char): Boolean =
    sequence.contains(char)

/**
 * Keeps everything before the last '.', pairing with n0 to split a name at its final extension:
 * "archive.tar.gz" gives "archive.tar". With no dot, both this and n0 return an empty string.
 */
public fun s0(string: String): String =
    string.substringBeforeLast(".", "")

/**
 * Case-sensitive substring test that works on any CharSequence. An empty other is always
 * contained.
 */
public fun t(sequence: CharSequence, other: CharSequence): Boolean =
    sequence.contains(other)

/**
 * Returns the text before the last delimiter char: t0("a/b/c", '/') is "a/b". If the delimiter is
 * absent, the whole string is returned.
 */
public fun t0(string: String, delimiter: Char): String =
    string.substringBeforeLast(delimiter)

/**
 * Compares the two values char by char, optionally ignoring case. Two nulls count as equal, and
 * one null against a non-null gives false. u("ABC", "abc", true) is true.
 */
@SinceKotlin("1.5")
public fun u(string: String?, other: String?, ignoreCase: Boolean): Boolean =
    string.contentEquals(other, ignoreCase)

/**
 * Returns the text before the last occurrence of delimiter, matched case-sensitively. If the
 * delimiter is absent, the whole string is returned.
 */
public fun u0(string: String, delimiter: String): String =
    string.substringBeforeLast(delimiter)

/**
 * Decodes bytes[0, endIndex) as UTF-8 and throws CharacterCodingException on a malformed sequence.
 * That includes an endIndex that cuts a two-byte character after its first byte. An endIndex
 * larger than the array size throws IndexOutOfBoundsException.
 */
@SinceKotlin("1.4")
public fun v(endIndex: Int, bytes: ByteArray): String =
    bytes.decodeToString(0, endIndex, true)

@IgnorableReturnValue
public fun v0(sequence: CharSequence, builder: PersistentCollection.Builder<Char>) {
    // Adds each char of the sequence in order to the builder, changing the builder in place.
    // Whether duplicate chars are kept depends on the kind of builder passed in, such as a set
    // builder versus a list builder.
    sequence.toCollection(builder)
}

// Bits of defaultMask select the library's default for the matching argument.
public fun w(startIndex: Int, endIndex: Int, defaultMask: Int, bytes: ByteArray): String =
    bytes.decodeToString(
        if ((defaultMask and 2) != 0) 0 else startIndex,
        if ((defaultMask and 4) != 0) bytes.size else endIndex,
        false
    )

/**
 * Parses a base-16 number, accepting digits in either case and one leading '+' or '-'. "ff" gives
 * 255. It returns null instead of throwing for an empty string, a "0x" prefix, or a value beyond
 * Int range such as "80000000".
 */
@SinceKotlin("1.1")
public fun w0(string: String): Int? =
    string.toIntOrNull(16)

/**
 * Encodes the whole string as UTF-8, so a non-ASCII char can take more than one byte. An unpaired
 * surrogate throws CharacterCodingException instead of being replaced.
 */
public fun x(string: String): ByteArray =
    string.encodeToByteArray(0, string.length, true)

/**
 * Removes trailing chars for which Char.isWhitespace is true, including tabs and newlines. Leading
 * whitespace is kept. An all-whitespace input gives an empty string.
 */
public fun x0(string: String): CharSequence =
    string.trimEnd()

/**
 * Compares only the last char, case-sensitively. An empty sequence gives false.
 */
public fun y(sequence: CharSequence, char: Char): Boolean =
    sequence.endsWith(char)

/**
 * Drops trailing chars found in chars: a buffer holding "1.500" with '0' gives "1.5". With no
 * chars passed, nothing is removed. The result is a new sequence, and the buffer's own length is
 * not changed.
 */
public fun y0(buffer: StringBuffer, vararg chars: Char): CharSequence =
    buffer.trimEnd(*chars)

/**
 * Case-sensitive suffix test on any CharSequence. An empty suffix always matches.
 */
public fun z(sequence: CharSequence, suffix: String): Boolean =
    sequence.endsWith(suffix)

/**
 * On each line, removes leading whitespace up to and including the default '|' margin; a line
 * without the margin is left as is. A blank first or last line is dropped. "\n  |a\n  |b\n" gives
 * "a\nb".
 */
public fun z0(string: String): String =
    string.trimMargin()
