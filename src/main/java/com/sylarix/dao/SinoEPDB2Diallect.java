/*
 * Extends Hibernate's DB2 dialect so native id generation uses sequences when supported, else
 * identity columns, else the table hi/lo generator.
 */
package com.sylarix.dao;

import org.hibernate.dialect.DB2Dialect;
import org.hibernate.id.IdentityGenerator;
import org.hibernate.id.SequenceGenerator;
import org.hibernate.id.TableHiLoGenerator;

public class SinoEPDB2Diallect  extends DB2Dialect{

	public SinoEPDB2Diallect() {
	}
	public Class getNativeIdentifierGeneratorClass() {
		if ( supportsSequences() ) {
			return SequenceGenerator.class;
		}
		else if ( supportsIdentityColumns() ) { 
			return IdentityGenerator.class;
		}
		else {
			return TableHiLoGenerator.class;
		}
	}

}
