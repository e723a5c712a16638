' System32 dizinindeki PKCS11 bileşenlerinden var olanlar için bir satır yazar:
' isim, son değiştirilme tarihi ve saati, versiyon.
Set fso = CreateObject("Scripting.FileSystemObject")
Set shell = CreateObject("WScript.Shell")
folder = shell.ExpandEnvironmentStrings("%SystemRoot%") & "\System32\"
files = Array("akisp11.dll", "akiscsp.dll", "akiscspsig.dll", "basecsp.dll", "akismd.dll")
For Each name In files
    If fso.FileExists(folder & name) Then
        Set f = fso.GetFile(folder & name)
        WScript.Echo name & " " & f.DateLastModified & " " & fso.GetFileVersion(folder & name)
    End If
Next
