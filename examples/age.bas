10 INPUT "Please input your age" A
20 IF A < 20 THEN 30 ELSE 40
30 PRINT "Wow"
40 PRINT "Thanks"
